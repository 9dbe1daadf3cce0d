/*
 * Completes a publish after the IM server has stored the user's resources. On success it refreshes
 * the room id when the task asks for it and records the published tracks for stats. It then
 * answers at most one callback. The LiveInfoCallback gets a LiveInfo from the engine's JSON
 * result, or LiveInfoIsNull when there is none; without it, the LeaveCallback gets success. An IM
 * error reaches the caller as RongRTCCodeIMError. Each path ends with finish().
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.RCRTCEngine2;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.live.model.LiveInfo;
import cn.rongcloud.rtc.stat.RtcStatReporter;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

import io.rong.imlib.RongIMClient;

import org.json.JSONObject;

class PublishOperationCallback extends RongIMClient.OperationCallback {
    final PublishCallback publishCallback;
    /**
     * Extra result from the engine's SDP exchange, expected to be a JSONObject carrying live
     * information.
     */
    final Object result;
    PublishOperationCallback(PublishCallback callback, Object o){
        this.publishCallback=callback;
        this.result=o;
    }

    @Override
    public void onSuccess() {
        //step3 pub im setRTCUserData success
        FinLog.d("RongRTCPubSubClient", "pub->rtcSetUserResource->onSuccess");

        // updateRoom comes from the isRepublish argument of publishStreams.
        if (publishCallback.task.updateRoom && RCRTCEngine2.getInstance().getSession() != null) {
            RCRTCEngine2.getInstance().updateRoomId(RCRTCEngine2.getInstance().getSession().getRoomId());
        }
        RtcStatReporter.instance.updateTracks(true, publishCallback.mediaInfos);
        if (result != null && publishCallback.task.callback != null) {
            JSONObject jsonObject = (JSONObject) result;
            LiveInfo info;
            try {
                String liveUrl = null;
                // liveUrl is optional and stays null when absent; optString keeps a missing
                // configUrl from throwing.
                if (jsonObject.has("liveUrl")) {
                    liveUrl = jsonObject.getString("liveUrl");
                }
                info = new LiveInfo(publishCallback.task.manager.roomId, liveUrl, RCRTCEngine2.getInstance().getUserId(), jsonObject.optString("configUrl"));
                ReportUtil.appRes(ReportUtil.TAG.PUBLISHAVSTREAM, publishCallback.task.manager.roomId);
            } catch (Exception e) {
                FinLog.e("RongRTCPubSubClient", e.getMessage());
                ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM, "roomId|code|desc", publishCallback.task.manager.roomId, RTCErrorCode.JsonParseError.getValue(), "Exception: " + e.getMessage() + " , json: " + ((JSONObject) result).toString());
                publishCallback.task.callback.onFailed(RTCErrorCode.JsonParseError);
                publishCallback.task.finish();
                return;
            }
            publishCallback.task.callback.onSuccess(info);
        } else {
            // No result: a LiveInfoCallback caller gets LiveInfoIsNull, while a LeaveCallback-only
            // caller still gets success.
            if (publishCallback.task.callback != null) {
                ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM, RTCErrorCode.LiveInfoIsNull, "roomId", publishCallback.task.manager.roomId);
                publishCallback.task.callback.onFailed(RTCErrorCode.LiveInfoIsNull);
            } else {
                if (publishCallback.task.listener != null) {
                    ReportUtil.appRes(ReportUtil.TAG.PUBLISHAVSTREAM, publishCallback.task.manager.roomId);
                    publishCallback.task.listener.onSuccess();
                }
            }
        }
        publishCallback.task.finish();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        FinLog.d("RongRTCPubSubClient", "pub->rtcSetUserResource->onError:" + errorCode.getValue());
        ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM, "roomId|code|desc", publishCallback.task.manager.roomId, errorCode.getValue(), errorCode.getMessage());
        // The IM error is reported with its own code but the caller receives the generic
        // RongRTCCodeIMError.
        publishCallback.task.manager.notifyFailure(publishCallback.task.listener, publishCallback.task.callback, RTCErrorCode.RongRTCCodeIMError);
        publishCallback.task.finish();
    }
}
