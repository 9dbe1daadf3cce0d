/*
 * Loads the data behind the invitation statistics pages. getMyShareIndex and getMyShare each post
 * a date-ranged, paged form straight to the server with OkHttp. Each one parses the reply with
 * fastjson into its own DTO and then calls the matching success method or onError on the attached
 * view. isLogin goes through the inherited post helper instead. Its reply, like any Action keyed
 * dmine/getMyShareIndex, is sorted by MessageEvent, which receives events through the registration
 * made by toRegister and undone by toUnregister.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.InvitationDoctorDto;
import com.example.doctorclient.event.InvitationPrescriptionBean;
import com.example.doctorclient.event.InvitationPrescriptionDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.InvitedtionDataView;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observable;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvitationDataAction extends BaseAction<InvitedtionDataView> {
    public InvitationDataAction(RxAppCompatActivity rxAppCompatActivity, InvitedtionDataView homeView) {
        super(rxAppCompatActivity);
        attachView(homeView);
    }

    /**
     * Sends the stored token as userId with the session id; the reply is handled in MessageEvent
     * under DMine/isLogin.
     */
    public void isLogin() {
        post("DMine/isLogin", false, service -> manager.runHttp(service
                .PostData_String(MySharedPreferencesUtil.getSessionId(MyApplication.getContext()), CollectionsUtils.generateMap("userId", MySp.getToken(MyApplication.getContext())), "DMine/isLogin")));
    }

    /**
     * Posts one page of the share summary. All four inputs go as form fields, with user_flag sent
     * as doctor_flag. String concatenation turns page 3 into "3" and a null user_flag into "null".
     * The session id goes in the Cookie header and the head token in a token header.
     */
    public void getMyShareIndex(String user_flag, int page,String start_time,String end_time) {
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "dmine/getMyShareIndex")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("doctor_flag",""+user_flag)
                .addParams("start_time",start_time)
                .addParams("end_time",end_time)
                .addParams("page",""+page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure a toast appears and the view's onError ends its load-more.
                        ToastUtils.showShort("网络请求异常");
                        e.printStackTrace();
                        view.onError("网络请求异常", -1);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // A missing or empty body, or one that fastjson parses to null, ends the
                        // call without any view callback.
                        if (response == null || response.isEmpty()) {
                            return;
                        }
                        InvitationPrescriptionDto invitationPrescriptionDto = JSON.parseObject(response, InvitationPrescriptionDto.class);
                        if (invitationPrescriptionDto == null) {
                            return;
                        }
                        // Code 1 reaches the view as success; other codes toast a non-empty msg
                        // and call view.onError.
                        if (invitationPrescriptionDto.getCode() == 1) {
                            view.getMyShareIndexSuccessful(invitationPrescriptionDto);
                        } else {
                            if (invitationPrescriptionDto.getMsg() != null && !invitationPrescriptionDto.getMsg().isEmpty()) {
                                ToastUtils.showShort(invitationPrescriptionDto.getMsg());
                            }
                            // The response code is passed on as the error type, so code 0 arrives
                            // as 0, while network failures use -1.
                            view.onError(invitationPrescriptionDto.getMsg(), invitationPrescriptionDto.getCode());
                        }
                    }
                });

    }
    /**
     * Same request shape as getMyShareIndex but sent to getMyShare1. The reply is parsed as
     * InvitationDoctorDto and delivered through getMyShareSuccessful.
     */
    public void getMyShare(String user_flag, int page,String start_time,String end_time) {
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "dmine/getMyShare1")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("doctor_flag",""+user_flag)
                .addParams("start_time",start_time)
                .addParams("end_time",end_time)
                .addParams("page",""+page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShort("网络请求异常");
                        e.printStackTrace();
                        // The toast is shown first, then view.onError receives the fixed type -1.
                        view.onError("网络请求异常", -1);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (response == null || response.isEmpty()) {
                            return;
                        }
                        InvitationDoctorDto invitationDoctorDto = JSON.parseObject(response, InvitationDoctorDto.class);
                        if (invitationDoctorDto == null) {
                            return;
                        }
                        if (invitationDoctorDto.getCode() == 1) {
                            view.getMyShareSuccessful(invitationDoctorDto);
                        } else {
                            if (invitationDoctorDto.getMsg() != null && !invitationDoctorDto.getMsg().isEmpty()) {
                                ToastUtils.showShort(invitationDoctorDto.getMsg());
                            }
                            // Unlike the toast above, onError runs for every non-1 code even when
                            // msg is null or empty, so the view may receive a null message.
                            view.onError(invitationDoctorDto.getMsg(), invitationDoctorDto.getCode());
                        }
                    }
                });
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String s = action.getMsg(action);
        // all() over the single error type emits true only for 200; for example, 200 gives flag
        // true and 401 gives false.
        Observable.just(action.getErrorType())
                .all(integer -> integer == 200)
                .subscribe(flag -> {

                    L.e("xx", "输出返回结果 " + flag);
                    // Cases are keyed by the identifier an Action carries; an Action whose
                    // identifier is not listed passes through with no effect.
                    switch (action.getIdentifying()) {
                        case "DMine/isLogin":

                            if (flag) {
                                L.e("xx", "输出返回结果 " + action.getUserData().toString());
                                Gson gson = new Gson();
                                String str = gson.fromJson(action.getUserData().toString(), new TypeToken<String>() {
                                }.getType());
                                str.equals("1");


                                break;
                            }
                            // When the login check fails, flag is false and the case breaks
                            // without calling the view.
                            break;


                        case "dmine/getMyShareIndex":

                            // A failed dmine/getMyShareIndex Action is reported through onError
                            // with the Action's message and error type; return leaves the lambda
                            // just as break would.
                            if (!flag) {

                                view.onError(s, action.getErrorType());
                                return;
                            }

                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            try {
                                InvitationPrescriptionBean data = gson.fromJson(action.getUserData().toString(), new TypeToken<InvitationPrescriptionBean>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                            }
                            break;


                    }

                });
    }

    /**
     * 注册事件接收
     */
    public void toRegister() {
        register(this);
    }

    /**
     * 反注册
     */
    public void toUnregister() {
        unregister(this);
    }
}
