package io.rong.callkit;

/**
 * The call details that RongOutGoingCallInfo holds; nothing sets or reads any.
 */
public class TelInfo {
}
