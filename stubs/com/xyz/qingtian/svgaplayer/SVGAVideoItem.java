package com.xyz.qingtian.svgaplayer;

/**
 * Stand-in for the SVGA animation player core (SVGAVideoItem): a parsed animation.
 * The animation data is kept as read, not decoded (nothing is rendered). SVGAVideoItem and
 * SVGAVideoEntity are the same entity under the names other callers use; the parser makes an
 * SVGAVideoEntity, which is both.
 */
public class SVGAVideoItem {
    final String cacheKey;
    final byte[] data;
    final int frameWidth;
    final int frameHeight;

    SVGAVideoItem(String cacheKey, byte[] data, int frameWidth, int frameHeight) {
        this.cacheKey = cacheKey;
        this.data = data;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }
}
