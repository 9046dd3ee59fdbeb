package com.opensource.svgaplayer;

/** Stand-in for the SVGA player's playback callback (com.opensource.svgaplayer, not served): only onFinished. */
public interface SVGACallback {
    void onFinished();
}
