package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the SVGA animation player's view (com.opensource.svgaplayer, not served): an ImageView
 * that would play an SVGA animation; here it shows its image, and plays a movie set on it for the
 * movie's length, then tells its callback it finished.
 */
public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private final Runnable finish = () -> {
        if (callback != null) callback.onFinished();
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Plays the movie once from the start; nothing without one. */
    public void startAnimation() {
        if (videoItem == null) return;
        removeCallbacks(finish);
        postDelayed(finish, videoItem.getDurationMillis());
    }
}
