package com.xyz.qingtian.svgaplayer;

/** Stand-in for the SVGA animation player core (SvgaDrawable); see {@link SVGADrawable}. */
public class SvgaDrawable extends SVGADrawable {
    public SvgaDrawable(SVGAVideoItem videoItem, BitmapLoadCallback dynamicItem) {
        super(videoItem, dynamicItem);
    }
}
