// Stand-in for the RongCloud RTC SDK (not rebuilt): the user-resource entries written through IM, and which published tracks a negotiation
// moved to another URI (those are unpublished and published again).
package cn.rongcloud.rtc.utils;

import cn.rongcloud.rtc.center.local.MediaParams;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import io.rong.imlib.model.RTCStatusDate;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class ResourceTools {
    public static RTCStatusDate getStatusDate(String key, String value) {
        return new RTCStatusDate(key, value);
    }

    /** The resources as a JSON array. */
    public static String getURIS(List<MediaResourceInfo> resources, boolean modify, String extra) {
        JSONArray array = new JSONArray();
        if (resources != null) {
            for (MediaResourceInfo resource : resources) {
                array.put(resource.getJsonObject());
            }
        }
        return array.toString();
    }

    /** The published params whose resource (same type and tag) now has another URI, with those new resources; null when there are none. */
    public static RepublishInfo getUnpubJSON(List<MediaResourceInfo> resources, List<MediaParams> before) {
        RepublishInfo info = new RepublishInfo();
        for (MediaParams params : before == null ? List.<MediaParams>of() : before) {
            for (MediaResourceInfo resource : resources) {
                if (params.getStreamId() != null && resource.getType() == params.getType() && resource.getTag().equals(params.getTag())
                        && !resource.getUri().equals(params.getUri())) {
                    info.needUnpub.add(new MediaResourceInfo(params));
                    info.repub.add(resource);
                }
            }
        }
        return info.needUnpub.isEmpty() ? null : info;
    }

    public static class RepublishInfo {
        private final List<MediaResourceInfo> needUnpub = new ArrayList<>();
        private final List<MediaResourceInfo> repub = new ArrayList<>();

        public String getUnpub_JSON() {
            return getURIS(needUnpub, true, "");
        }

        public List<MediaResourceInfo> getRepubList() {
            return repub;
        }

        public List<MediaResourceInfo> getNeedUnpublist() {
            return needUnpub;
        }
    }
}
