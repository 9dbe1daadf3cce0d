/*
 * Drives the invitation screen by sending requests and handing every reported outcome to the
 * attached InvitationView. isLogin and getInviteCode go through the inherited post helper, and
 * their replies come back later as Action events that MessageEvent sorts by the same path string.
 * invitationCode instead calls the server directly with OkHttp and handles the reply inside its
 * own callback. MessageEvent receives those events through the registration made by toRegister and
 * undone by toUnregister.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.event.InviteCodeBean;
import com.example.doctorclient.event.InviteCodeDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.InvitationView;
import com.example.doctorclient.util.config.MyApp;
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

public class InvitationAction extends BaseAction<InvitationView> {
    public InvitationAction(RxAppCompatActivity rxAppCompatActivity, InvitationView homeView) {
        super(rxAppCompatActivity);
        attachView(homeView);
    }

    /**
     * Sends the stored token as userId together with the session id; the answer is handled in
     * MessageEvent under the key DMine/isLogin.
     */
    public void isLogin() {
        post("DMine/isLogin", false, service -> manager.runHttp(service
                .PostData_String(MySharedPreferencesUtil.getSessionId(MyApplication.getContext()), CollectionsUtils.generateMap("userId", MySp.getToken(MyApplication.getContext())), "DMine/isLogin")));
    }

    /**
     * Sends only the session id; the reply is matched in MessageEvent under DMine/accountAjaxApp.
     */
    public void getInviteCode() {
        post("DMine/accountAjaxApp", false, service -> manager.runHttp(service
                .PostData_1(MySharedPreferencesUtil.getSessionId(MyApp.getContext()), "DMine/accountAjaxApp")));
    }

    /**
     * Asks for the invitation code for the given flag, so fType 2 appends ?user_flag=2 to the URL,
     * and sends the head token, the client tag and the stored uuid as headers.
     */
    public void invitationCode(int fType) {
        OkHttpUtils.get()
                .url(WebUrlUtil.BASE_URL + "api/q1/doctor/invitation_code" + "?user_flag=" + fType)
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure only shows a toast and prints the trace; the view is
                        // not called.
                        ToastUtils.showShort("网络请求异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // An empty or missing body ends the call with no view callback, and so
                        // does a body that fastjson parses to null, such as the literal null.
                        if (response == null || response.isEmpty()) {
                            return;
                        }
                        InviteCodeBean inviteCodeBean = JSON.parseObject(response, InviteCodeBean.class);
                        if (inviteCodeBean == null) {
                            return;
                        }
                        // Code 1 counts as success. Any other code reaches the view only when msg
                        // is non-empty, and onError then gets the fixed error type 1 rather than
                        // the response code.
                        if (inviteCodeBean.getCode() == 1) {
                            view.getInviteCodeSuccessful(inviteCodeBean);
                        } else {
                            if (inviteCodeBean.getMsg() != null && !inviteCodeBean.getMsg().isEmpty()) {
                                ToastUtils.showShort(inviteCodeBean.getMsg());
                                view.onError(inviteCodeBean.getMsg(), 1);
                            }
                        }
                    }
                });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String s = action.getMsg(action);
        // Turns the error type into one boolean: all() over a single item emits true only when
        // that item equals 200, so 200 gives flag true and 500 or -1 gives false.
        Observable.just(action.getErrorType())
                .all(integer -> integer == 200)
                .subscribe(flag -> {

                    L.e("xx", "输出返回结果 " + flag);
                    // Each case label equals the path passed to post, so each case handles one
                    // request kind; an identifier not listed passes through with no effect.
                    switch (action.getIdentifying()) {
                        case "DMine/isLogin":

                            if (flag) {
                                L.e("xx", "输出返回结果 " + action.getUserData().toString());
                                Gson gson = new Gson();
                                // Gson read with a String type accepts a JSON string or number, so
                                // a payload of "1" or 1 both yield the text 1.
                                String str = gson.fromJson(action.getUserData().toString(), new TypeToken<String>() {
                                }.getType());
                                // Any value other than "1" counts as not logged in, and a failed
                                // request (flag false) goes to onError.
                                if (str.equals("1")) {
                                    view.isLoginSuccessful();
                                } else {
                                    view.isLoginError();
                                }


                                break;
                            }
                            // Reached only when flag is false, because the success branch breaks
                            // first; s is the message taken from the Action.
                            view.onError(s, action.getErrorType());
                            break;


                        case "DMine/accountAjaxApp":

                            // A failed account request is reported to the view; return here ends
                            // the lambda just as break would, since nothing follows the switch.
                            if (!flag) {

                                view.onError(s, action.getErrorType());
                                return;
                            }

                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            try {
                                InviteCodeDto data = gson.fromJson(action.getUserData().toString(), new TypeToken<InviteCodeDto>() {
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
