// Stand-in for the RongCloud CallKit (not rebuilt): the call details that RongOutGoingCallInfo holds; nothing reads them.
package io.rong.callkit;

public class TelInfo {
}
