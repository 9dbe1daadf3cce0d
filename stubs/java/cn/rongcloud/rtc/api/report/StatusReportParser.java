// Stand-in for the RongCloud RTC SDK (not rebuilt): with no media there are no track stats, so a report is empty.
package cn.rongcloud.rtc.api.report;

import cn.rongcloud.rtc.core.StatsReport;

import java.util.HashMap;

public class StatusReportParser {
    public StatusReport getParseResult(StatsReport[] reports, HashMap<String, ReportUserInfo> users) {
        return new StatusReport();
    }

    public String getAudioInputLevel() {
        return "-1";
    }
}
