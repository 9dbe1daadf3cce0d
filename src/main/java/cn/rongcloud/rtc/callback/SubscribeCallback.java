/*
 * Callers report subscription outcomes through the notify methods. Each notify method posts a
 * Runnable to the main handler, and that Runnable invokes the matching abstract hook. Success,
 * failure, video stream and audio stream are reported independently, so one subscription may
 * trigger several hooks, run in the order they were posted.
 */
package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.RCRTCEngine2;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.center.remote.StreamInfo;

/**
 * Delivers live subscription results on the engine's main handler.
 */
public abstract class SubscribeCallback {

    public void notifySuccess() {
        RCRTCEngine2.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onSuccess();
            }
        });
    }

    /**
     * The error code is captured as final so the posted Runnable can hand it on after this method
     * has returned.
     */
    public void notifyFailed(final RTCErrorCode msg) {
        RCRTCEngine2.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onFailed(msg);
            }
        });
    }

    /**
     * Each stream arrival is posted separately, so a subscription carrying both audio and video
     * reaches both hooks.
     */
    public void notifyVideoStream(final StreamInfo streamInfo) {
        RCRTCEngine2.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onVideoStream(streamInfo);
            }
        });
    }

    public void notifyAudioStream(final StreamInfo streamInfo) {
        RCRTCEngine2.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onAudioStream(streamInfo);
            }
        });
    }

    public abstract void onSuccess();

    public abstract void onFailed(RTCErrorCode msg);

    public abstract void onVideoStream(StreamInfo info);

    public abstract void onAudioStream(StreamInfo info);

}
