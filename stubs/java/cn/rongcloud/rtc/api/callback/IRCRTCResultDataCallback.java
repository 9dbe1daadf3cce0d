// Stand-in for the RongCloud RTC SDK (not rebuilt): the callback of a call with a result.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public interface IRCRTCResultDataCallback<T> {
    void onSuccess(T data);

    void onFailed(RTCErrorCode code);
}
