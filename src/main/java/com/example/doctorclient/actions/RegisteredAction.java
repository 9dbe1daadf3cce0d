/*
 * Handles sign-up: sending an SMS code, submitting the registration form, and logging in with
 * phone and password. Each request goes out under its API path. MessageEvent ignores every other
 * path, removes the matched reply from the sticky store and sends transport failures to onError.
 * Otherwise it parses the body into the DTO for that path and passes it to the RegisteredView. A
 * body that Gson cannot parse is reported as a generic failure.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.LoginDto;
import com.example.doctorclient.event.RegisteredCodeDto;
import com.example.doctorclient.event.post.RegisteredPost;
import com.example.doctorclient.ui.impl.RegisteredView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 注册：获取验证码、提交注册资料、注册后用密码登录
 */
public class RegisteredAction extends BaseAction<RegisteredView> {

    public RegisteredAction(RxAppCompatActivity activity, RegisteredView view) {
        super(activity);
        attachView(view);
    }

    public void registeredCode(String phone) {
        post("api/v1/Account/sendSms", false, service -> manager.runHttp(
                service.PostData_1(CollectionsUtils.changeMapToNet("phone", phone), "api/v1/Account/sendSms")));
    }

    public void registered(RegisteredPost bean) {
        Gson gson = new Gson();
        // Writing the bean to JSON and reading it back as a map turns its fields into the request
        // body. Gson leaves null fields out by default. Numbers read into an Object map come back
        // as Double, so an int field of 1 is sent as 1.0.
        Map<Object, Object> body = gson.fromJson(gson.toJson(bean), new TypeToken<Map<Object, Object>>() {
        }.getType());
        post("api/v1/Account/Register", false, service -> manager.runHttp(service.PostData_2(body, "api/v1/Account/Register")));
    }

    public void login(String phone, String pwd) {
        // LinkedHashMap keeps the four entries in the order they are put.
        Map<Object, Object> body = new LinkedHashMap<>();
        body.put("phone", phone);
        body.put("pwd", pwd);
        // Both flags are fixed at 1 for every login made from this screen.
        body.put("doc_or_user", 1);
        body.put("the_class", 1);
        post("api/v1/Account/Login", false, service -> manager.runHttp(service.PostData_2(body, "api/v1/Account/Login")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String key = action.getIdentifying();
        if (!"api/v1/Account/sendSms".equals(key) && !"api/v1/Account/Register".equals(key)
                && !"api/v1/Account/Login".equals(key)) {
            return;
        }
        // Consumed here, so the login screens registering later do not get this reply again.
        EventBus.getDefault().removeStickyEvent(action);
        // Failures are reported before any parsing, so the try block below only ever sees
        // successful replies.
        if (action.getErrorType() != Action.SUCCESS) {
            view.onError(action.getMsg(action), action.getErrorType());
            return;
        }
        Gson gson = new Gson();
        String json = action.getUserData().toString();
        try {
            switch (key) {
                case "api/v1/Account/sendSms":
                    view.CodeSuccessful(gson.fromJson(json, RegisteredCodeDto.class));
                    break;
                case "api/v1/Account/Register":
                    view.registeredSuccessful(gson.fromJson(json, GeneralDto.class));
                    break;
                // Only the Login path can reach default, because the guard above lets just these
                // three paths through.
                default:
                    view.LoginSuccessful(gson.fromJson(json, LoginDto.class));
                    break;
            }
        } catch (JsonSyntaxException e) {
            // The message is fixed here rather than taken from the reply. errorType is always
            // SUCCESS at this point, because failures returned earlier.
            view.onError("请求失败", action.getErrorType());
        }
    }
}
