/*
 * Reads and edits the labels attached to a patient by calling the server directly through
 * OkHttpUtils, then reports to the view or shows a toast. getPatientLable fetches a patient's
 * labels with a GET, and Lable adds or removes a label with a JSON POST. Each request carries the
 * same four headers, built from the stored session and device values. MessageEvent also listens
 * for Action events between toRegister and toUnregister, and handles only the record-list
 * identifier.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.event.SetLabelDto;
import com.example.doctorclient.net.LabelPostBean;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.SetLabelView;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetLabelListction extends BaseAction<SetLabelView> {


    public SetLabelListction(RxAppCompatActivity appCompatActivity, SetLabelView view) {
        super(appCompatActivity);
        attachView(view);

    }

    //获取标签
    public void getPatientLable(String p_id) {
        // The patient id becomes a path segment, so p_id "42" gives BASE_URL +
        // "api/qu1/patient-lable/42/info". The Cookie, token, __client and __cid headers are read
        // from shared preferences at call time.
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/qu1/patient-lable/" + p_id + "/info")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure only shows a toast; the view is not called.
                ToastUtils.showShort("网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    Gson g = new Gson();
                    SetLabelDto oBean1 = g.fromJson(response, new TypeToken<SetLabelDto>() {
                    }.getType());
                    if (oBean1 != null) {
                        // Code 1 marks success, but the view is called only when data is also
                        // present; otherwise nothing happens.
                        if (oBean1.getCode() == 1) {
                            if (oBean1 != null && oBean1.getData() != null) {
                                view.getInfoClassSuccessful(oBean1);
                            }
                        } else {
                            // Any other code shows the server message as a toast, and nothing is
                            // shown when that message is null or empty.
                            if (oBean1.getMsg() != null && !oBean1.getMsg().isEmpty()) {
                                ToastUtils.showShort(oBean1.getMsg());
                            }

                        }
                    }
                }
            }

        });
    }

    /**
     * TagClick chooses the endpoint: true posts to the add path and false to del-patient. The same
     * serialized bean is sent to either one.
     */
    public void Lable(LabelPostBean bean, boolean TagClick) {
        String url = "";
        if (TagClick) {
            url = WebUrlUtil.BASE_URL + "api/qu1/patient-lable/add";
        } else {
            url = WebUrlUtil.BASE_URL + "api/qu1/patient-lable/del-patient";
        }
        OkHttpUtils.
                postString().url(url).addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(bean))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // Success is code 1, which calls the view with the fixed value 1 whether the
                    // label was added or removed. Any other code shows the msg field as a toast.
                    if (jsonObject.getInteger("code") == 1) {
                        view.OperationLabelClassSuccessful(1);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }
            }
        });
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        // all() over this single item yields true only when the error type is 200.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return (integer == 200);

                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                L.e("xx", "输出返回结果 " + aBoolean);
                switch (action.getIdentifying()) {
                    // On a 200 result the body is parsed into LoadingRecordListDto. On any other
                    // error type the view gets onError with the Action's message and error type.
                    case "health/findPreviousRecordIndex"://获取病历信息
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());

                            Gson g = new Gson();
                            try {
                                LoadingRecordListDto d = g.fromJson(action.getUserData().toString(), new TypeToken<LoadingRecordListDto>() {}.getType());
                            } catch (JsonSyntaxException e1) {
                            }

                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;

                }
            }
        });
    }

    @Override
    public void toRegister() {
        register(this);
    }

    @Override
    public void toUnregister() {
        unregister(this);
    }
}
