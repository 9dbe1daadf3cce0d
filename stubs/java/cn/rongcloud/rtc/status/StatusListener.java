// Stand-in for the RongCloud RTC SDK (not rebuilt): the engine's listener for audio levels and connection stats.
package cn.rongcloud.rtc.status;

import cn.rongcloud.rtc.api.report.StatusReport;

import java.util.HashMap;

public interface StatusListener {
    void onAudioReceivedLevel(HashMap<String, String> levels);

    void onAudioInputLevel(String level);

    void onConnectionStats(StatusReport report);
}
