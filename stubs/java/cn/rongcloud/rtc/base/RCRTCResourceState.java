// Stand-in for the RongCloud RTC SDK (not rebuilt): whether a published track is sending or muted.
package cn.rongcloud.rtc.base;

public enum RCRTCResourceState {
    NORMAL, DISABLED
}
