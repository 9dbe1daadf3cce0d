/*
 * Completes an unpublish after the engine's SDP sync by updating the user's resources on the IM
 * server. It sends the remaining resource list in full together with an unpublish entry for the
 * removed resources. When getUnpubJSON reports more resources to drop, those join the unpublish
 * entry and a publish entry re-sends all remaining resources. An engine failure is reported,
 * passed to the LeaveCallback and ends the task; an IM reply goes to UnpublishOperationCallback.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.media.MediaEngine;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.rtc.utils.ResourceTools;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.model.RTCStatusDate;

import java.util.List;

class UnpublishCallback implements MediaEngine.Callback {
    final UnpublishTask task;
    /**
     * Snapshots of the removed params taken before they were reset; this list grows if
     * getUnpubJSON reports more to unpublish.
     */
    final List infos;
    /**
     * Params and TrackInfo entries for the stats reporter once the IM update succeeds.
     */
    final List unpublished;
    UnpublishCallback(UnpublishTask task, List infos, List unpublished){
        this.task = task;
        this.infos=infos;
        this.unpublished=unpublished;
    }

    @Override
    public void onSuccess(List<MediaResourceInfo> mediaResourceInfos, Object o) {

        String uris = task.manager.buildResourceJson(mediaResourceInfos);
        FinLog.d("RongRTCPubSubClient", "publish = " + uris);

        // Compared against the local user's published params; localUser must be set, since it is
        // dereferenced here.
        ResourceTools.RepublishInfo republishInfo = ResourceTools.getUnpubJSON(mediaResourceInfos, task.manager.localUser.getPublishedParams());

        RTCStatusDate[] publishs = new RTCStatusDate[1];
        publishs[0] = ResourceTools.getStatusDate("uris", uris);


        RTCStatusDate[] modifies;

        if (republishInfo != null) {
            modifies = new RTCStatusDate[2];
            // The extra resources are appended to the task's own list, so the unpublish entry
            // covers both.
            infos.addAll(republishInfo.getNeedUnpublist());
            modifies[0] = ResourceTools.getStatusDate("RCRTC:UnpublishResource", ResourceTools.getURIS(infos, true, ""));
            // In the two-entry case the publish entry re-sends every resource the engine still
            // reports.
            modifies[1] = ResourceTools.getStatusDate("RCRTC:PublishResource", ResourceTools.getURIS(mediaResourceInfos, true, ""));
        } else {
            modifies = new RTCStatusDate[1];
            modifies[0] = ResourceTools.getStatusDate("RCRTC:UnpublishResource", ResourceTools.getURIS(infos, true, ""));
        }

        IMLibRTCClient.getInstance().rtcSetUserResource(task.manager.roomId, publishs, "RCRTC:TotalContentResources", modifies, new UnpublishOperationCallback(this));
    }

    @Override
    public void onFailed(RTCErrorCode errorCode) {
        ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM, errorCode, "roomId", task.manager.roomId);
        if (task.listener != null) {
            task.listener.onFailed(errorCode);
        }
        task.finish();
    }
}
