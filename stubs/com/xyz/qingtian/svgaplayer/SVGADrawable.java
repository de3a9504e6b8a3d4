package com.xyz.qingtian.svgaplayer;

/** Stand-in for the SVGA animation player core (SVGADrawable); see {@link d}. */
public class SVGADrawable extends d {
    public SVGADrawable(SVGAVideoItem videoItem, BitmapLoadCallback dynamicItem) {
        super(videoItem, dynamicItem);
    }
}
