// Stand-in for the RongCloud RTC SDK (not rebuilt): plays sound effects into the call; with no audio device there is nothing to play or stop.
package cn.rongcloud.rtc.core.audio;

import android.content.Context;

import cn.rongcloud.rtc.api.IAudioEffectManager;

public class AudioEffectManager implements IAudioEffectManager {
    public AudioEffectManager(Context context, int sampleRate, int channels, int bytesPerSample) {
    }

    public void stopAllEffects() {
    }

    public void release() {
    }
}
