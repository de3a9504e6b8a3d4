package com.xyz.qingtian.svgaplayer;

/** Stand-in for the SVGA animation player core (SvgaDrawable); see {@link d}. */
public class SvgaDrawable extends d {
    public SvgaDrawable(SVGAVideoItem videoItem, BitmapLoadCallback dynamicItem) {
        super(videoItem, dynamicItem);
    }
}
