/*
 * Manages patient labels: it loads the label list and deletes a set of labels. Each is a direct
 * OkHttpUtils request whose callback either calls a PatientLabelView method or shows a short
 * toast. Neither request passes through MessageEvent. That method reacts only to Actions tagged
 * "health/findPreviousRecordIndex" and sends a failed one to the view. The session cookie and
 * token headers are read from shared preferences on each call.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.event.PatientLabelDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.PatientLabelView;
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

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientLabelListction extends BaseAction<PatientLabelView> {


    /**
     * The view is attached at construction, so the callbacks below can reach it as soon as a
     * request is sent.
     */
    public PatientLabelListction(RxAppCompatActivity activity, PatientLabelView view) {
        super(activity);
        attachView(view);
    }

    //    删除标签
    public void delLable(ArrayList<String> arrayList) {

        // The ids are sent as a JSON array body, so a list holding "a" and "b" goes out as
        // ["a","b"]. Unlike the list request, this one adds no __client or __cid header.
        OkHttpUtils.postString().url(WebUrlUtil.BASE_URL+"api/qu1/patient-lable/del-lable")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token",MySp.getHeadToken(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(arrayList))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure only shows a toast, so the view receives no callback.
                        ToastUtils.showShort("请求失败");
                    }
                    @Override
                    public void onResponse(String response, int i) {
                            // The reply is read with fastjson. Code 1 calls
                            // delLableClassSuccessful with 1, any other code toasts the server's
                            // msg, and a null body is ignored.
                            if(response!=null){
                                JSONObject jsonObject= JSON.parseObject(response);
                                int code =  jsonObject.getInteger("code");
                                if(code==1){
                                    view.delLableClassSuccessful(1);
                                }else{
                                    ToastUtils.showShort(jsonObject.getString("msg"));
                                }
                            }

                    }
                });
    }


    //    获取标签列表
    public void getPatientLable() {
        // This is a GET with no query parameters. Besides the session headers, it adds the client
        // and __cid headers.
        OkHttpUtils.get().url(WebUrlUtil.BASE_URL+"api/qu1/patient-lable/index")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token",MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid",MySp.getUuid(MyApplication.getContext()))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                            if(response!=null){
                                Gson gson=new Gson();
                                // Outcomes: code 1 with non-null data calls
                                // getPatientLableClassSuccessful. Code 1 with null data does
                                // nothing. Any other code toasts msg only when msg is non-empty,
                                // so a failure with an empty msg leaves the screen unchanged.
                                PatientLabelDto patientLabelDto=gson.fromJson(response,new TypeToken<PatientLabelDto>() {}.getType());
                                if(patientLabelDto!=null){
                                  if(patientLabelDto.getCode()==1){
                                      if(patientLabelDto!=null&&patientLabelDto.getData()!=null){
                                        view.getPatientLableClassSuccessful(patientLabelDto);
                                      }
                                  }else{
                                      if(patientLabelDto.getMsg()!=null&&!patientLabelDto.getMsg().isEmpty()){
                                          ToastUtils.showShort(patientLabelDto.getMsg());
                                      }
                                  }
                                }


                            }
                    }
                });
    }

    /**
     * With sticky delivery, the latest Action posted before registration also arrives here, on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {

        String msg = action.getMsg(action);
        // Emits one Boolean, true only when the error type is exactly 200.
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {

                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {

                L.e("xx", "输出返回结果 " + success);

                // Only one identifier is handled. Every other Action passes through the switch
                // with no effect.
                switch (action.getIdentifying()) {
                    case "health/findPreviousRecordIndex":
                        if (success) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            try {
                                LoadingRecordListDto json = (LoadingRecordListDto) gson.fromJson(action.getUserData().toString(), new TypeToken<LoadingRecordListDto>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {

                            }
                        } else {
                            // For example, error type 404 sends msg and 404 to the view.
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Passes this instance to the base class register. toUnregister below undoes it with the same
     * instance.
     */
    @Override
    public void toRegister() {
        register(this);
    }

    @Override
    public void toUnregister() {
        unregister(this);
    }
}
