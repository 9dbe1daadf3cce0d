// Stand-in for the RongCloud RTC SDK (not rebuilt): maps the public bitrate mode to the engine's; here they are the same.
package cn.rongcloud.rtc.options;

public class BitrateModeMapper {
    public static int map(int mode) {
        return mode;
    }
}
