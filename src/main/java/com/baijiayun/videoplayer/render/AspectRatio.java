package com.baijiayun.videoplayer.render;

/** How the picture sits in the video view: stretched over it, or the largest 16:9 box inside it. */
public enum AspectRatio {
    /**
     * With FIT, a 1080×1080 view gets a 1080×607 picture box (1080 × 9 / 16).
     */
    AspectRatio_FILL_PARENT, AspectRatio_FIT_PARENT
}
