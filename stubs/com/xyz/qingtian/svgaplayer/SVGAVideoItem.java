package com.xyz.qingtian.svgaplayer;

/** Stand-in for the SVGA animation player core (SVGAVideoItem); see {@link i}. */
public class SVGAVideoItem extends i {
    SVGAVideoItem(String cacheKey, byte[] data, int frameWidth, int frameHeight) {
        super(cacheKey, data, frameWidth, frameHeight);
    }
}
