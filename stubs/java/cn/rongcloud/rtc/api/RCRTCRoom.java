// Stand-in for the RongCloud RTC SDK (not rebuilt): the joined room's type.
package cn.rongcloud.rtc.api;

public interface RCRTCRoom {
}
