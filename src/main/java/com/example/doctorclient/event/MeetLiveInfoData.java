/*
 * Holds two lists of VideoInfo, live and huiyi, with plain accessors. Each list is null until set
 * and is returned without copying.
 */
package com.example.doctorclient.event;

import java.util.List;

public class MeetLiveInfoData {

    private List<VideoInfo> live;
    private List<VideoInfo> huiyi;

    public List<VideoInfo> getLive() {
        return live;
    }

    public void setLive(List<VideoInfo> live) {
        this.live = live;
    }

    public List<VideoInfo> getHuiyi() {
        return huiyi;
    }

    public void setHuiyi(List<VideoInfo> huiyi) {
        this.huiyi = huiyi;
    }
}
