/*
 * login posts the phone, the password and two fixed flags to api/v1/Account/Login. The sticky
 * reply reaches MessageEvent on the main thread, which keeps only this path, removes the reply and
 * gives the view a LoginDto or the error.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.LoginDto;
import com.example.doctorclient.ui.impl.LoginView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 登录：账号密码登录（the_class 1），结果交给 LoginView.LoginSuccessful
 */
public class LoginAction extends BaseAction<LoginView> {

    public LoginAction(RxAppCompatActivity activity, LoginView view) {
        super(activity);
        attachView(view);
    }

    public void login(String phone, String pwd) {
        // LinkedHashMap keeps the fields in the order they are put; doc_or_user and the_class are
        // always 1.
        Map<Object, Object> body = new LinkedHashMap<>();
        body.put("phone", phone);
        body.put("pwd", pwd);
        body.put("doc_or_user", 1);
        body.put("the_class", 1);
        // login does not register this action; the reply is delivered only to a registered action.
        post("api/v1/Account/Login", false, service -> manager.runHttp(service.PostData_2(body, "api/v1/Account/Login")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        if (!"api/v1/Account/Login".equals(action.getIdentifying())) {
            return;
        }
        // The reply is consumed here, so a screen registering later does not receive it again.
        EventBus.getDefault().removeStickyEvent(action);
        if (action.getErrorType() != Action.SUCCESS) {
            view.onError(action.getMsg(action), action.getErrorType());
            return;
        }
        try {
            // The whole user data text decodes into LoginDto; malformed text is reported as 登录失败.
            view.LoginSuccessful(new Gson().fromJson(action.getUserData().toString(), LoginDto.class));
        } catch (JsonSyntaxException e) {
            view.onError("登录失败", action.getErrorType());
        }
    }
}
