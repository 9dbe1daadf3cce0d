package cn.rongcloud.rtc.center;

/**
 * Where a remote stream stands in subscribing: INIT, then SUBSCRIBING while negotiating, SUBSCRIBED,
 * and UNSUBSCRIBING on the way back to INIT.
 */
public enum SubscribeState {
    INIT, SUBSCRIBING, SUBSCRIBED, UNSUBSCRIBING
}
