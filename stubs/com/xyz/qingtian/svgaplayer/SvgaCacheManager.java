package com.xyz.qingtian.svgaplayer;

import com.xyz.qingtian.svgaplayer.cache.SvgaMemoryCache;

/** Stand-in for the SVGA animation player core (SvgaCacheManager): drops the animations kept in memory under a tag. */
public class SvgaCacheManager {
    private static final SvgaCacheManager instance = new SvgaCacheManager();

    public static SvgaCacheManager getInstance() {
        return instance;
    }

    public void clearCache(String tag) {
        SvgaMemoryCache.getInstance().clearTag(tag);
    }
}
