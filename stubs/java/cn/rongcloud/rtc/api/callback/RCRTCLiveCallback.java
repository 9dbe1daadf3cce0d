// Stand-in for the RongCloud RTC SDK (not rebuilt): the callback of a live-stream subscription.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.stream.RCRTCAudioInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

public interface RCRTCLiveCallback {
    void onSuccess();

    void onFailed(RTCErrorCode code);

    void onVideoStreamReceived(RCRTCVideoInputStream stream);

    void onAudioStreamReceived(RCRTCAudioInputStream stream);
}
