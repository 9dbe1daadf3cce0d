// Stand-in for the RongCloud RTC SDK (not rebuilt): the media engine's StatsReport; it carries nothing, as no media flows.
package cn.rongcloud.rtc.core;

public class StatsReport {
}
