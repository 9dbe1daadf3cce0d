// Stand-in for the private huanglib library: the session cookie kept in shared preferences.
package com.lgh.huanglib.util.data;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferencesUtil {

    /** File and key of the session; the app's MySp reads and writes the same ones. */
    public static final String SP_NAME = "huanglib_sp";
    public static final String KEY_SESSION_ID = "session_id";

    /** The session cookie ("token=..."), or "" when signed out. */
    public static String getSessionId(Context context) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_SESSION_ID, "");
    }

    /** null signs out. */
    public static void setSessionId(Context context, String sessionId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        if (sessionId == null) {
            editor.remove(KEY_SESSION_ID);
        } else {
            editor.putString(KEY_SESSION_ID, sessionId);
        }
        editor.apply();
    }
}
