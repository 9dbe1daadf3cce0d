// Stand-in for the RongCloud RTC SDK (not rebuilt): the network state.
package cn.rongcloud.rtc.media;

public enum NetState {
    NONE
}
