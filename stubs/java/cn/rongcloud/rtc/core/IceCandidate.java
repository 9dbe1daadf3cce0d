// Stand-in for the RongCloud RTC SDK (not rebuilt): the media engine's IceCandidate; it carries nothing, as no media flows.
package cn.rongcloud.rtc.core;

public class IceCandidate {
}
