package com.xyz.qingtian.svgaplayer;

/** Stand-in for the SVGA animation player core (SVGADrawable); see {@link d}. */
public class SVGADrawable extends d {
    public SVGADrawable(i videoItem, BitmapLoadCallback dynamicItem) {
        super(videoItem, dynamicItem);
    }
}
