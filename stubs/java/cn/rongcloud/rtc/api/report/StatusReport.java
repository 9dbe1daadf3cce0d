// Stand-in for the RongCloud RTC SDK (not rebuilt): a connection's parsed statistics, per track.
package cn.rongcloud.rtc.api.report;

import java.util.HashMap;

public class StatusReport {
    public long bitRateSend;
    public long bitRateRcv;
    public int rtt;
    public String ipAddress;
    public long googAvailableReceiveBandwidth;
    public long googAvailableSendBandwidth;
    public int packetsDiscardedOnSend;
    public final HashMap<String, StatusBean> statusAudioSends = new HashMap<>();
    public final HashMap<String, StatusBean> statusVideoSends = new HashMap<>();
    public final HashMap<String, StatusBean> statusVideoRcvs = new HashMap<>();
    public final HashMap<String, StatusBean> statusAudioRcvs = new HashMap<>();
}
