package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container of a window over the playback the user may drag (the second video, the question tool). */
public class DragFrameLayout extends FrameLayout {
    /**
     * Only the two-argument constructor used when the layout inflates it.
     */
    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
