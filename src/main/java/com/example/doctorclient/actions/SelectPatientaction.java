/*
 * Fetches patient labels and patient lists and sends group messages or form logs. These calls use
 * OkHttpUtils directly, each with the same four headers, and handle the reply in their own
 * callback instead of through the Action event path. Replies are parsed with Gson and count as
 * successful only when code equals 1, while other codes surface the server's msg as a toast.
 * SendQunMsg also forwards every returned data item to MainActivity.sendMessage. MessageEvent
 * covers Action results for one health-record identifier.
 */
package com.example.doctorclient.actions;

import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.LabelDto;
import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.event.PatiensDto;
import com.example.doctorclient.event.QunMsgBean;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.impl.SelectPatienView;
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Unlike the prescription action, the requests here are sent from inside this class.
 */
public class SelectPatientaction extends BaseAction<SelectPatienView> {


    public SelectPatientaction(RxAppCompatActivity context, SelectPatienView view) {
        super(context);
        this.attachView(view);
    }

    //获取患者标签列表
    public void patientLable() {
        // A plain GET with no body.
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(WebUrlUtil.BASE_URL + "api/qu1/patient-lable/news");
        // The session id goes in the Cookie header, together with the token, the fixed client tag
        // "and" and the stored device id.
        RequestCall requestCall = getBuilder
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build();
        // Callbacks report failure only by toast, so the view gets nothing when the network call
        // fails.
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("网络错误");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    Gson gson = new Gson();
                    LabelDto mRegisterEd = gson.fromJson(response, new TypeToken<LabelDto>() {
                    }.getType());
                    if (mRegisterEd != null) {
                        // The view is called only when code is 1 and data is non-null. For any
                        // other code, a toast appears only if msg is non-empty.
                        if (mRegisterEd.getCode() == 1) {
                            if (mRegisterEd != null && mRegisterEd.getData() != null) {
                                view.patientLableSuccessful(mRegisterEd);
                            }
                        } else if (mRegisterEd.getMsg() != null) {
                            if(!mRegisterEd.getMsg().isEmpty()){
                                ToastUtils.showShort(mRegisterEd.getMsg());
                            }
                        }
                    }
                }
            }
        });
    }


    //获取所有患者
    public void getPatients(String content) {
        // Posts the caller's content unchanged as the JSON body, so the caller must build valid
        // JSON.
        PostStringBuilder getBuilder = OkHttpUtils
                .postString()
                .url(WebUrlUtil.BASE_URL + "chat/getPatients");
        RequestCall requestCall = getBuilder
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(content)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    Gson gson = new Gson();
                    PatiensDto mRegisterEd = gson.fromJson(response, new TypeToken<PatiensDto>() {
                    }.getType());
                    if (mRegisterEd != null) {
                        if (mRegisterEd.getCode() == 1) {
                            view.getPatientsSuccessful(mRegisterEd);
                        } else if (mRegisterEd.getMsg() != null) {
                            ToastUtils.showShort(mRegisterEd.getMsg());
                        }
                    }
                }
            }
        });
    }


    //所有的消息发送
    public void SendQunMsg(String content, String type) {
        String BaseUrl;
        // "message" and "paper" go to the chat send endpoint, and any other type, such as a form
        // type, goes to send-log.
        if (type.equals("message") ||type.equals("paper")) {
            BaseUrl = WebUrlUtil.BASE_URL + "api/q1/chat/qun_doc_send";
        } else {
            BaseUrl = WebUrlUtil.BASE_URL + "api/qu1/forms/send-log";
        }
        PostStringBuilder getBuilder = OkHttpUtils
                .postString()
                .url(BaseUrl);
        RequestCall requestCall = getBuilder
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(content)
                .build();
        // Connect and read timeouts of 60000 ms apply to this call only, since the setting is made
        // on the RequestCall.
        requestCall.connTimeOut(60000)
                .readTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("请求失败");
                        // Besides the toast, the view gets onError with an empty message and
                        // status 0.
                        view.onError("",0);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            Gson gson = new Gson();
                            QunMsgBean qunMsgBean;
                            // A parse failure is handled like a network failure, and the return
                            // stops processing before the null check.
                            try {
                                qunMsgBean = gson.fromJson(response, new TypeToken<QunMsgBean>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                ToastUtils.showShort("请求失败");
                                view.onError("",0);
                                return;
                            }
                            if (qunMsgBean != null) {
                                if (qunMsgBean.getCode() == 1) {
                                    // The view hears of success before the items are forwarded.
                                    // Each item is wrapped in its own SendMessageDto and passed
                                    // with an empty string and null, so three items mean three
                                    // sendMessage calls.
                                    view.SendQunMsgSuccessful();
                                    if (qunMsgBean.getData() != null && qunMsgBean.getData().size() > 0) {
                                        for (int i = 0; i < qunMsgBean.getData().size(); i++) {
                                            SendMessageDto mRegisterEd = new SendMessageDto();
                                            mRegisterEd.setData(qunMsgBean.getData().get(i));
                                            MainActivity.sendMessage("", mRegisterEd, null);
                                        }
                                    }
                                } else {
                                    // A non-1 code tells the view first and then toasts the server
                                    // message if one exists.
                                    view.onError("",0);
                                    if (qunMsgBean.getMsg() != null) ToastUtils.showShort(qunMsgBean.getMsg());
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Follows the same 200-status test as the prescription action, but only one identifier is
     * matched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                //处理请求结果
                L.e("xx", "输出返回结果 " + aBoolean);
                switch (action.getIdentifying()) {

                    case "health/findPreviousRecordIndex"://获取健康档案鼎历史
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            try {
                                LoadingRecordListDto list = gson.fromJson(action.getUserData().toString(), new TypeToken<LoadingRecordListDto>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                            }
                        } else {
                            // A non-200 result passes the transport message and status to the
                            // view.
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

    /**
     * Unregistering stops further Action events from reaching this object.
     */
    @Override
    public void toUnregister() {
        unregister(this);
    }
}
