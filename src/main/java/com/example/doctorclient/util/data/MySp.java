/*
 * Static helpers that read and write the signed-in user's values in the parent's preference file
 * named by SP_NAME, plus a device id kept in a separate file. String reads with a null context
 * return "" and the message switch returns true, without touching storage. Most writes go through
 * apply and are therefore asynchronous. clearAllSP wipes the whole shared file, which logs the
 * user out because iSLoginLive reads the head token from it, while the device id survives.
 */
package com.example.doctorclient.util.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.lgh.huanglib.util.data.MySharedPreferencesUtil;

import java.util.UUID;

/**
 * 用户信息存储：登录令牌、用户 id、融云信息、消息开关等。
 * setSessionId/getSessionId 由父类负责，与 huanglib 读写同一个文件和键。
 */
public class MySp extends MySharedPreferencesUtil {

    private static final String KEY_HEAD_TOKEN = "head_token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ROOG_USER_ID = "roog_user_id";
    private static final String KEY_ROOG_USER_NAME = "roog_user_name";
    private static final String KEY_ROOG_USER_IMG = "roog_user_img";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_START_IMAGE_URL = "start_image_url";
    private static final String KEY_SOCKET_CLIENT_URL = "socket_client_url";

    /** 设备 uuid 单独存放，退出登录清空数据时不变。 */
    private static final String DEVICE_SP_NAME = "doctorclient_device";
    private static final String KEY_UUID = "uuid";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; each helper reopens it by name,
        // and Android returns the same cached instance within a process.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys and a null context both read as "", so callers never get null.
     */
    private static String getString(Context context, String key) {
        if (context == null) {
            return "";
        }
        return sp(context).getString(key, "");
    }

    private static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A null value removes the key, so a later read returns "" just as for a key that was
        // never set.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    /** 请求头 token，未登录为 "" */
    public static String getHeadToken(Context context) {
        return getString(context, KEY_HEAD_TOKEN);
    }

    /** null 表示退出登录 */
    public static void setHeadToken(Context context, String headToken) {
        putString(context, KEY_HEAD_TOKEN, headToken);
    }

    /** 是否已登录 */
    public static boolean iSLoginLive(Context context) {
        // Logged in means the head token is non-empty; setHeadToken(null) and clearAllSP both make
        // this false.
        return !getHeadToken(context).isEmpty();
    }

    /** 用户 iuid */
    public static String getToken(Context context) {
        return getString(context, KEY_TOKEN);
    }

    public static void setToken(Context context, String token) {
        putString(context, KEY_TOKEN, token);
    }

    public static String getRoogUserId(Context context) {
        return getString(context, KEY_ROOG_USER_ID);
    }

    public static void setRoogUserId(Context context, String userId) {
        putString(context, KEY_ROOG_USER_ID, userId);
    }

    public static String getRoogUserName(Context context) {
        return getString(context, KEY_ROOG_USER_NAME);
    }

    public static void setRoogUserName(Context context, String userName) {
        putString(context, KEY_ROOG_USER_NAME, userName);
    }

    public static void setRoogUserImg(Context context, String userImg) {
        putString(context, KEY_ROOG_USER_IMG, userImg);
    }

    /** 消息提醒开关，默认开 */
    public static boolean getMessage(Context context) {
        if (context == null) {
            return true;
        }
        // The default of true applies both before the switch is first saved and after clearAllSP.
        return sp(context).getBoolean(KEY_MESSAGE, true);
    }

    public static void setMessage(Context context, boolean message) {
        sp(context).edit().putBoolean(KEY_MESSAGE, message).apply();
    }

    /** 启动页图片地址 */
    public static String getStartImageUrl(Context context) {
        return getString(context, KEY_START_IMAGE_URL);
    }

    public static void setStartImageUrl(Context context, String url) {
        putString(context, KEY_START_IMAGE_URL, url);
    }

    public static void setSocketClientUrl(Context context, String url) {
        putString(context, KEY_SOCKET_CLIENT_URL, url);
    }

    /** 设备 uuid（__cid 请求头），第一次取时生成并保存 */
    public static synchronized String getUuid(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences device = context.getSharedPreferences(DEVICE_SP_NAME, Context.MODE_PRIVATE);
        String uuid = device.getString(KEY_UUID, "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is on disk before it is returned and sent as
            // a header.
            device.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }

    /** 清除 SharedPreferences 中所有用户数据（含会话） */
    public static void clearAllSP(Context context) {
        // commit blocks until the file is written, so a read made right after this call already
        // sees the cleared values.
        sp(context).edit().clear().commit();
    }
}
