package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGA player's decoded movie (com.opensource.svgaplayer, not served): the stand-in
 * does not decode the movie's frames, so an entity stands for a file that was fetched.
 */
public class SVGAVideoEntity {
}
