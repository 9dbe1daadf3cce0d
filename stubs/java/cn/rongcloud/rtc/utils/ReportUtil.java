// Stand-in for the RongCloud RTC SDK (not rebuilt): the call reports (start, result, error of each job) go to the log.
package cn.rongcloud.rtc.utils;

import cn.rongcloud.rtc.center.TrackInfo;

import java.util.Arrays;
import java.util.List;

public class ReportUtil {
    public enum TAG {
        PUBLISHAVSTREAM, UNPUBLISHAVSTREAM, SUBSCRIBEAVSTREAM, UNSUBSCRIBEAVSTREAM, SUBSCRIBELIVESTREAM
    }

    public static void appTask(TAG tag, Object... values) {
        FinLog.i("ReportUtil", tag + " task " + Arrays.deepToString(values));
    }

    public static void appRes(TAG tag, Object... values) {
        FinLog.i("ReportUtil", tag + " result " + Arrays.deepToString(values));
    }

    public static void appError(TAG tag, Object... values) {
        FinLog.e("ReportUtil", tag + " error " + Arrays.deepToString(values));
    }

    /** The streams' ids, comma-separated; "" for none. */
    public static String streamToString(List<? extends TrackInfo> streams) {
        StringBuilder builder = new StringBuilder();
        if (streams != null) {
            for (TrackInfo stream : streams) {
                builder.append(builder.length() > 0 ? "," : "").append(stream.getStreamId());
            }
        }
        return builder.toString();
    }
}
