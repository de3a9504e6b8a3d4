package com.xyz.qingtian.svgaplayer.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SVGA animation player core (SvgaMemoryCache): parsed animations kept in memory
 * under a tag (the cache dir name the app passes, e.g. "from_audio_bg"), so a tag can be dropped
 * at once.
 */
public class SvgaMemoryCache {
    private static final SvgaMemoryCache instance = new SvgaMemoryCache();

    private final Map<String, Map<String, Object>> tags = new HashMap<>();

    public static SvgaMemoryCache getInstance() {
        return instance;
    }

    public synchronized Object get(String tag, String key) {
        Map<String, Object> items = tags.get(tag);
        return items != null ? items.get(key) : null;
    }

    public synchronized void put(String tag, String key, Object item) {
        Map<String, Object> items = tags.get(tag);
        if (items == null) {
            items = new HashMap<>();
            tags.put(tag, items);
        }
        items.put(key, item);
    }

    public synchronized void clearTag(String tag) {
        tags.remove(tag);
    }
}
