package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the SVGA animation player's view (com.opensource.svgaplayer, not served): an ImageView
 * that would play an SVGA animation; it draws no frames, so a movie set on it ends as soon as it starts
 * and the callback is told it finished.
 */
public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Plays the movie once; nothing without one. */
    public void startAnimation() {
        // Posts onFinished at once without drawing a frame; the library calls it only after
        // playback ends.
        if (videoItem != null && callback != null) post(callback::onFinished);
    }
}
