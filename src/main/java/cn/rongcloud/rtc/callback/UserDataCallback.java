package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

/**
 * The result of writing the user's resources.
 */
public interface UserDataCallback {
    void onSuccess();

    void onFailed(RTCErrorCode code);
}
