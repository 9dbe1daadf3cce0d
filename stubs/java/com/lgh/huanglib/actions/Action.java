// Stand-in for the private huanglib library: the result of one request, posted on EventBus.
package com.lgh.huanglib.actions;

import java.util.HashMap;
import java.util.Map;

public class Action {

    public static final int SUCCESS = 200;
    /** Error type of a failure that has no HTTP status (no network, unreadable reply). */
    public static final int ERROR_NO_STATUS = -1;
    public static final String KEY_OBJ = "key_default_action_obj_";

    private final String identifying;
    private final int errorType;
    private final String msg;
    private final Object userData;
    private final Map<String, Object> data = new HashMap<>();

    private Action(String identifying, int errorType, String msg, Object userData) {
        this.identifying = identifying;
        this.errorType = errorType;
        this.msg = msg;
        this.userData = userData;
    }

    /** A success: the reply (its toString() is the JSON) is the user data and is kept under KEY_OBJ. */
    public static Action success(String identifying, Object reply) {
        Action action = new Action(identifying, SUCCESS, null, reply);
        action.data.put(KEY_OBJ, reply);
        return action;
    }

    public static Action failure(String identifying, String msg) {
        return failure(identifying, msg, ERROR_NO_STATUS);
    }

    /** A failure with its message and error type (an HTTP status, say). */
    public static Action failure(String identifying, String msg, int errorType) {
        return new Action(identifying, errorType, msg, msg == null ? "" : msg);
    }

    public String getIdentifying() {
        return identifying;
    }

    public int getErrorType() {
        return errorType;
    }

    public Object getUserData() {
        return userData;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getMsg(Action action) {
        if (action.msg != null && !action.msg.isEmpty()) {
            return action.msg;
        }
        return action.errorType == SUCCESS ? "" : "请求失败(" + action.errorType + ")";
    }
}
