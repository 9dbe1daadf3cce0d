// Stand-in for the RongCloud RTC SDK (not rebuilt): which user and stream a reported track belongs to.
package cn.rongcloud.rtc.api.report;

public class ReportUserInfo {
    public final String userId;
    public final String streamId;

    public ReportUserInfo(String userId, String streamId) {
        this.userId = userId;
        this.streamId = streamId;
    }
}
