// Stand-in for the RongCloud RTC SDK (not rebuilt): the app's listener for audio levels and connection stats.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.report.StatusReport;

import java.util.HashMap;

public interface IRCRTCStatusReportListener {
    void onAudioReceivedLevel(HashMap<String, String> levels);

    void onAudioInputLevel(String level);

    void onConnectionStats(StatusReport report);
}
