/*
 * Handles the outcome of the SDP exchange started by PublishTask. On success it binds the server's
 * resources onto the local params. It then sends the full resource list and a publish entry to the
 * IM server, adding an unpublish entry when getUnpubJSON returns one. PublishOperationCallback
 * handles the reply. On failure it removes the streams the task added, notifies the caller and
 * ends the task.
 */
package cn.rongcloud.rtc.center;

import android.text.TextUtils;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.center.local.MediaParams;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.media.MediaEngine;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.rtc.utils.ResourceTools;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.model.RTCStatusDate;

import java.util.ArrayList;
import java.util.List;

class PublishCallback implements MediaEngine.Callback {
    final PublishTask task;
    /**
     * Media params of the room's local user, used by getUnpubJSON to find resources that must be
     * unpublished; may be null.
     */
    final List localParams;
    /**
     * The task's toPublish list, mixing MediaParams and TrackInfo, later handed to the stats
     * reporter.
     */
    final List mediaInfos;
    /**
     * Streams PublishTask added to the engine, removed again if the exchange fails.
     */
    final List streams;
    PublishCallback(PublishTask task, List localParams, List mediaInfos, List streams){
        this.task =task;
        this.localParams=localParams;
        this.mediaInfos=mediaInfos;
        this.streams=streams;
    }

    @Override
    public void onSuccess(List<MediaResourceInfo> mediaResourceInfos, Object o) {
        FinLog.i("RongRTCPubSubClient", "publish-exchangeRemoteSDP success");

        // A null result means nothing needs unpublishing, which selects the single-entry modify
        // list below.
        ResourceTools.RepublishInfo republishInfo = ResourceTools.getUnpubJSON(mediaResourceInfos, localParams);
        // Binding runs before serialization, so the resource objects already carry the states
        // applyResourceState set when they are turned into JSON.
        task.manager.bindLocalResources(mediaResourceInfos);

        String uris = task.manager.buildResourceJson(mediaResourceInfos);
        // Keeps, in request order, the first server resource matching each requested param by type
        // and tag; a request for default audio and custom video X against server resources for
        // default video, default audio and X gives default audio then X.
        List<MediaResourceInfo> republishList = new ArrayList<>();
        for (MediaParams mediaTrack : (List<MediaParams>) task.params) {
            for (MediaResourceInfo mediaResourceInfo : mediaResourceInfos) {
                if (mediaTrack.getType() == mediaResourceInfo.getType() && TextUtils.equals(mediaTrack.getTag(), mediaResourceInfo.getTag())) {
                    republishList.add(mediaResourceInfo);
                    break;
                }
            }
        }
        FinLog.d("RongRTCPubSubClient", "publish = " + uris);
        RTCStatusDate[] publishs = new RTCStatusDate[1];
        publishs[0] = ResourceTools.getStatusDate("uris", uris);

        RTCStatusDate[] modifies;
        // With an unpublish delta, entry 0 unpublishes and entry 1 publishes the matched resources
        // plus those getUnpubJSON marks for republishing.
        if (republishInfo != null) {
            FinLog.e("ResourceTools", "publishResource()->needUnpub:" + republishInfo.getUnpub_JSON());
            modifies = new RTCStatusDate[2];
            modifies[0] = ResourceTools.getStatusDate("RCRTC:UnpublishResource", republishInfo.getUnpub_JSON());
            if (republishInfo.getRepubList().size() > 0) {
                republishList.addAll(republishInfo.getRepubList());
            }
            modifies[1] = ResourceTools.getStatusDate("RCRTC:PublishResource", ResourceTools.getURIS(republishList, true, ""));
        } else {
            modifies = new RTCStatusDate[1];
            modifies[0] = ResourceTools.getStatusDate("RCRTC:PublishResource", ResourceTools.getURIS(republishList, true, ""));
        }
        IMLibRTCClient.getInstance().rtcSetUserResource(task.manager.roomId, publishs, "RCRTC:TotalContentResources", modifies, new PublishOperationCallback(this,o));
    }

    @Override
    public void onFailed(RTCErrorCode errorCode) {
        //step2 pub fail
        ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM, errorCode, "roomId", task.manager.roomId);

        // Detaching the task's streams keeps a failed publish from leaving them on the connection.
        if (task.manager.engine != null && streams != null) {
            for (MediaStream stream : (List<MediaStream>) streams) {
                task.manager.engine.removeStream(stream);
            }
        }

        // The LeaveCallback is told if present, otherwise the LiveInfoCallback, and the task is
        // then finished.
        task.manager.notifyFailure(task.listener, task.callback, errorCode);
        task.finish();
    }
}
