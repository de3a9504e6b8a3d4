package com.pelraria.business.image;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Which remote animations (SVGA urls) are held in memory, so a screen can ask for the file cache
 * instead of the disk-only one (FloatMsgManager.isSvgaCached, behind the polling switch
 * "svga_float_msg_memory_cache_onoff").
 */
public class ImageCacheManager {

    private static final ImageCacheManager INSTANCE = new ImageCacheManager();

    /** The urls whose animation is in memory. */
    public final Set<String> memoryCache = Collections.synchronizedSet(new HashSet<String>());

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }
}
