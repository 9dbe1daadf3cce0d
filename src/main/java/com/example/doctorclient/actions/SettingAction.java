/*
 * Logs the user out through Mine/userout with H5ORDOC "1" and passes the raw reply to
 * logoutSuccessful unless the server reports a real error. MessageEvent ignores other paths. It
 * also returns early when no view is attached, and in that case it leaves the reply in the sticky
 * store.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.ui.impl.SettingView;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置：退出登录（Mine/userout），结果交给 SettingView.logoutSuccessful
 */
public class SettingAction extends BaseAction<SettingView> {

    public SettingAction(RxAppCompatActivity activity, SettingView view) {
        super(activity);
        attachView(view);
    }

    public void logout() {
        Map<String, String> params = new HashMap<>();
        params.put("H5ORDOC", "1");
        post("Mine/userout", false, service -> manager.runHttp(service.PostData_1(params, "Mine/userout")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        // A null view returns before removeStickyEvent, so the logout reply stays sticky.
        if (!"Mine/userout".equals(action.getIdentifying()) || view == null) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(action);
        if (action.getErrorType() != Action.SUCCESS) {
            view.onError(action.getMsg(action), action.getErrorType());
            return;
        }
        String reply = action.getUserData().toString();
        JSONObject json = null;
        // A body that is not JSON leaves json null; the code check is then skipped and the logout
        // still proceeds.
        try {
            json = JSON.parseObject(reply);
        } catch (RuntimeException e) {
            L.e("xx", "退出登录返回无法解析 " + reply);
        }
        // An expired login (-2) has already ended the session, so the local logout goes ahead.
        if (json != null && json.getIntValue("code") != 1 && json.getIntValue("code") != -2) {
            view.onError(json.getString("msg"), json.getIntValue("code"));
            return;
        }
        view.logoutSuccessful(reply);
    }
}
