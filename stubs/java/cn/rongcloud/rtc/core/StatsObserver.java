// Stand-in for the RongCloud RTC SDK (not rebuilt): receives a connection's stats.
package cn.rongcloud.rtc.core;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
