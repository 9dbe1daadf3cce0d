// Stand-in for the RongCloud RTC SDK (not rebuilt): the user-resource entries written through IM; the stand-in server keeps no earlier resources,
// so there is never anything to unpublish again.
package cn.rongcloud.rtc.utils;

import cn.rongcloud.rtc.center.local.MediaParams;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import io.rong.imlib.model.RTCStatusDate;

import org.json.JSONArray;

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

    public static RepublishInfo getUnpubJSON(List<MediaResourceInfo> resources, List<MediaParams> before) {
        return null;
    }

    public static class RepublishInfo {
        public String getUnpub_JSON() {
            return "[]";
        }

        public List<MediaResourceInfo> getRepubList() {
            return List.of();
        }

        public List<MediaResourceInfo> getNeedUnpublist() {
            return List.of();
        }
    }
}
