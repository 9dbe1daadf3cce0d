// Stand-in for the RongCloud RTC SDK (not rebuilt): the callback of a call with no result.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public interface IRCRTCResultCallback {
    void onSuccess();

    void onFailed(RTCErrorCode code);
}
