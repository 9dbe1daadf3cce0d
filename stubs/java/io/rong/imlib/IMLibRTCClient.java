// Stand-in for the RongCloud IM SDK (not rebuilt): the RTC signalling writes answer at once; they
// fail while no user is signed in to IM. Nothing is sent.
package io.rong.imlib;

import io.rong.imlib.model.RTCStatusDate;

public class IMLibRTCClient {
    private static final IMLibRTCClient INSTANCE = new IMLibRTCClient();

    public static IMLibRTCClient getInstance() {
        return INSTANCE;
    }

    public void rtcSetUserResource(String roomId, RTCStatusDate[] resources, String key, RTCStatusDate[] modifies, RongIMClient.OperationCallback callback) {
        answer(callback);
    }

    public void setRTCUserState(String roomId, String state, RongIMClient.OperationCallback callback) {
        answer(callback);
    }

    private void answer(RongIMClient.OperationCallback callback) {
        if (RongIMClient.getInstance().getCurrentUserId() == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
        } else {
            callback.onSuccess();
        }
    }
}
