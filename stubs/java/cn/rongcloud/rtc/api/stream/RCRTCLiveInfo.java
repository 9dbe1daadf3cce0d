// Stand-in for the RongCloud RTC SDK (not rebuilt): what a live publish answers.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCLiveInfo {
}
