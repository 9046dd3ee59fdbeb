package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The big area of the playback room, holding the class's video. */
public class BJYPlaybackContainer extends FrameLayout {
    public BJYPlaybackContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
