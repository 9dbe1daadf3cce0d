/*
 * Hands WeChat login-authorization results to listeners. Each ShareUtil joins a static list with
 * register and leaves it with unregister. onAuthResp posts the response to the UI thread of each
 * listed instance's activity. There dispatch calls that instance's listener: onSuccess with the
 * code, onCancel, or onFail with the error text.
 */
package com.example.doctorclient.util.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 微信授权登录回调：WXEntryActivity 收到 SendAuth.Resp 后交给每个已 register 的 ShareUtil
 */
public class ShareUtil {

    /**
     * A copy-on-write list lets onAuthResp iterate while an instance registers or unregisters,
     * without a ConcurrentModificationException.
     */
    private static final List<ShareUtil> registered = new CopyOnWriteArrayList<>();

    private final Activity activity;
    private OnLoginResponseListener loginListener;

    public ShareUtil(Activity activity) {
        this.activity = activity;
    }

    public void register() {
        // Without the contains check, a second register call would list the instance twice, and
        // each result would reach its listener twice.
        if (!registered.contains(this)) {
            registered.add(this);
        }
    }

    public void unregister() {
        registered.remove(this);
    }

    public void setLoginListener(OnLoginResponseListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * 微信返回的授权结果：成功带 code，用户取消，其他为失败
     */
    public static void onAuthResp(SendAuth.Resp resp) {
        for (ShareUtil shareUtil : registered) {
            shareUtil.activity.runOnUiThread(() -> shareUtil.dispatch(resp));
        }
    }

    private void dispatch(SendAuth.Resp resp) {
        // An instance whose listener was never set, or was set to null, drops the result.
        if (loginListener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Response response = new Response();
            response.code = resp.code;
            loginListener.onSuccess(response);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            loginListener.onCancel();
        } else {
            loginListener.onFail(resp.errStr);
        }
    }

    public static class Response {
        public String code;
    }

    public interface OnLoginResponseListener {
        void onSuccess(Response response);

        void onCancel();

        void onFail(String message);
    }
}
