package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

/**
 * The result of a job with no data: leaving, publishing, subscribing.
 */
public interface LeaveCallback {
    void onSuccess();

    void onFailed(RTCErrorCode code);
}
