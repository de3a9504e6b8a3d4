package com.xyz.qingtian.svgaplayer;

/**
 * Stand-in for the SVGA animation player core (video entity, obfuscated name): a parsed animation.
 * The animation data is kept as read, not decoded (nothing is rendered). SVGAVideoItem and
 * SVGAVideoEntity are the same entity under the names other callers use; the parser makes an
 * SVGAVideoEntity, which is all of them.
 */
public class i {
    final String cacheKey;
    final byte[] data;
    final int frameWidth;
    final int frameHeight;

    i(String cacheKey, byte[] data, int frameWidth, int frameHeight) {
        this.cacheKey = cacheKey;
        this.data = data;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }
}
