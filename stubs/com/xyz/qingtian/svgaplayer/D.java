package com.xyz.qingtian.svgaplayer;

/** Stand-in for the SVGA animation player core (video entity, obfuscated name); see {@link i}. */
public class D extends SVGAVideoEntity {
    D(String cacheKey, byte[] data, int frameWidth, int frameHeight) {
        super(cacheKey, data, frameWidth, frameHeight);
    }
}
