/*
 * Asks the RongCloud RTC service to kick a user out of a room by sending a signed form POST
 * through OkHttpUtils. The signature headers come from a random nonce, a timestamp and a SHA hash
 * of the secret joined with both. The result is only logged inside the callback, so callers get no
 * outcome back.
 */
package cn.rongcloud.rtc.util;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Description: 融云踢出房间服务端接口
 */
public class RongRoomUtil {

    /*融云踢人接口*/
    public void kickUserRoog(final String ruserId,final String rroomId) {
        /*生成签名*/
        int nonce = Utils.getRandom();
        final  String timestamp = Utils.getTimestamp();
        // The nonce and timestamp hashed here are also sent as headers below, so the three values
        // must come from this same call.
        final String signature = Utils.shaEncrypt("YOUR_APP_SECRET" +  nonce+  timestamp);
        /*APIURL*/
        String api = "http://rtcapi-cn.ronghub.com/rtc/user/kick.json";
        PostFormBuilder kickuser = OkHttpUtils
                .post()
                .url(api)
                .addHeader("App-Key", "YOUR_APP_KEY")          // Appkey
                .addHeader("Nonce", nonce + "")                //随机数
                .addHeader("Timestamp", timestamp)             //时间戳
                .addHeader("Signature",signature);             //签名
                // The request is sent asynchronously, so this method returns before any response
                // arrives.
                kickuser.addParams("userId", ruserId)
                .addParams("roomId", rroomId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged with the ids and exception, and nothing is
                        // retried.
                        Log.e("移除用户>>>>>>失败", "userId=" + ruserId + " roomId=" + rroomId, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A non-JSON body or a missing "code" field throws JSONException,
                            // which is caught below, so no code is logged.
                            JSONObject jsonObject = new JSONObject(response);
                            /* code返回*/
                            int code = jsonObject.getInt("code");
                            // Every code is logged at error level, whatever its value.
                            Log.e("移除用户>>>>>>状态码",code+ "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
