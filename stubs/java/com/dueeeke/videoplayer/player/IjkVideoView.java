// Stand-in for DKPlayer 2.x IjkVideoView: the served dkplayer-java 3.x VideoView under the 2.x name.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.VideoView;

public class IjkVideoView extends VideoView {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenScale(int screenScale) {
        setScreenScaleType(screenScale);
    }
}
