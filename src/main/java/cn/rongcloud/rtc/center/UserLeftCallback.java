/*
 * Ends a UserLeftTask once the engine's SDP sync completes, ignoring both the result and any
 * error.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.media.MediaEngine;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import java.util.List;

class UserLeftCallback implements MediaEngine.Callback {
    final UserLeftTask task;

    UserLeftCallback(UserLeftTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(List<MediaResourceInfo> publishList, Object extra) {
        task.finish();
    }

    @Override
    public void onFailed(RTCErrorCode errorCode) {
        task.finish();
    }
}
