// Stand-in for the RongCloud RTC SDK (not rebuilt): the engine configuration's type.
package cn.rongcloud.rtc.api;

public class RCRTCConfig {
}
