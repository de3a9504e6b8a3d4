package com.xyz.qingtian.svgaplayer;

import java.util.Collections;
import java.util.Map;

import okio.ByteString;

/** Stand-in for the SVGA animation player core (SVGAVideoEntity); see {@link SVGAVideoItem}. */
public class SVGAVideoEntity extends SVGAVideoItem {
    SVGAVideoEntity(String cacheKey, byte[] data, int frameWidth, int frameHeight) {
        super(cacheKey, data, frameWidth, frameHeight);
    }

    /** The animation's movie; its contents are not decoded here, so it declares no image slots. */
    public Movie getMovieItem() {
        return new Movie();
    }

    /** What an animation file declares. */
    public static class Movie {
        /** Image slots by key. */
        public final Map<String, ByteString> images = Collections.emptyMap();
    }
}
