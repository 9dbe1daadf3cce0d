// Stand-in for the RongCloud RTC SDK (not rebuilt): a published track as the server knows it, and its JSON form.
package cn.rongcloud.rtc.proxy.message.messagebeans;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.center.local.MediaParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaResourceInfo {
    private final RCRTCMediaType type;
    private final String tag;
    private final String streamId;
    private final String uri;
    private RCRTCResourceState state;

    public MediaResourceInfo(MediaParams params) {
        type = params.getType();
        tag = params.getTag();
        streamId = params.getStreamId();
        uri = params.getUri();
        state = params.getState();
    }

    /** A track as a negotiation gives it: it is published in the normal state. */
    public MediaResourceInfo(RCRTCMediaType type, String tag, String streamId, String uri) {
        this.type = type;
        this.tag = tag;
        this.streamId = streamId;
        this.uri = uri;
        state = RCRTCResourceState.NORMAL;
    }

    public RCRTCMediaType getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUri() {
        return uri;
    }

    public void setRCRTCResourceState(RCRTCResourceState state) {
        this.state = state;
    }

    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("msid", streamId).put("mediaType", type.getValue()).put("tag", tag).put("uri", uri).put("state", state.ordinal());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
