package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGA player's decoded movie (com.opensource.svgaplayer, not served): the stand-in
 * does not decode the movie's frames; it keeps the file and plays it for a fixed 3 seconds.
 */
public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public long getDurationMillis() {
        return 3000;
    }
}
