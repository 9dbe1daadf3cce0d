// Stand-in for the RongCloud RTC SDK (not rebuilt): one track's parsed statistics.
package cn.rongcloud.rtc.api.report;

public class StatusBean {
    public float bitRate;
    public long packetLostRate;
    public int googJitterReceived;
    public String codecName;
    public int googFirsReceived;
    public int rtt;
    public int googRenderDelayMs;
    public String codecImplementationName;
    public String googNacksReceived;
    public String googPlisReceived;
    public int frameRate;
    public int frameHeight;
    public int frameWidth;
    public String audioOutputLevel;
}
