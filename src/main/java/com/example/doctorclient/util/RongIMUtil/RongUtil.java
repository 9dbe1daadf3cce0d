/*
 * Starts an asynchronous Rong IM connection for userId and reports the result only through log
 * lines: success logs the returned id together with the name and portrait URL, and failure logs
 * the message.
 */
package com.example.doctorclient.util.RongIMUtil;

import android.app.Activity;
import android.content.Context;

import com.lgh.huanglib.util.L;

import io.rong.imlib.RongIMClient;

/**
 * 登录融云 IM：登录或切换账号后调用，以用户 id 连接
 */
public class RongUtil {

    public void loginRoogIM(Context context, Activity activity, String userId, String name, String portraitUrl) {
        RongIMClient.connect(userId, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String id) {
                L.e("xx", "融云登录成功 " + id + " " + name + " " + portraitUrl);
            }

            @Override
            public void onError(String message) {
                L.e("xx", "融云登录失败 " + message);
            }
        });
    }
}
