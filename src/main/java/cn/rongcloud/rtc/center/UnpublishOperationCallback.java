/*
 * Completes an unpublish after the IM server accepted the resource change: it updates stats for
 * the removed tracks, refreshes the room id when asked, reports success and tells the
 * LeaveCallback. On an IM error the caller gets that error's value converted with
 * RTCErrorCode.valueOf. The task finishes either way.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.RCRTCEngine2;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.stat.RtcStatReporter;
import cn.rongcloud.rtc.utils.ReportUtil;

import io.rong.imlib.RongIMClient;

class UnpublishOperationCallback extends RongIMClient.OperationCallback {
    final UnpublishCallback unpublishCallback;
    UnpublishOperationCallback(UnpublishCallback unpublishCallback){
        this.unpublishCallback = unpublishCallback;
    }
    @Override
    public void onSuccess() {
        // Stats are updated only after the server accepted the change, so a failed update leaves
        // them untouched.
        RtcStatReporter.instance.updateTracks(false, unpublishCallback.unpublished);

        // updateRoom comes from the isRepublish argument of unpublishStreams.
        if (unpublishCallback.task.updateRoom && RCRTCEngine2.getInstance().getSession() != null) {
            RCRTCEngine2.getInstance().updateRoomId(RCRTCEngine2.getInstance().getSession().getRoomId());
        }

        ReportUtil.appRes(ReportUtil.TAG.UNPUBLISHAVSTREAM, unpublishCallback.task.manager.roomId);
        if (unpublishCallback.task.listener != null) {
            unpublishCallback.task.listener.onSuccess();
        }
        unpublishCallback.task.finish();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM, true, "roomId|code|desc", unpublishCallback.task.manager.roomId, errorCode.getValue(), errorCode.getMessage());
        if (unpublishCallback.task.listener != null) {
            unpublishCallback.task.listener.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
        }
        unpublishCallback.task.finish();
    }
}
