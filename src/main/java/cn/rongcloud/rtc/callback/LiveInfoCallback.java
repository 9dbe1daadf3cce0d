package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

/**
 * The result of a live publish: the live info, or the failure.
 */
public interface LiveInfoCallback<T> {
    void onSuccess(T info);

    void onFailed(RTCErrorCode code);
}
