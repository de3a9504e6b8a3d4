package com.pelraria.business.image;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.prefs.SharedPrefsHelper;

/**
 * How animated WebP images are played: the polling switch "audio_room_webp_cache_all_onoff" turns
 * on full-frame caching of seat frames, and each WebP loops as its file says.
 */
public class PlaceholderProvider {

    private static final PlaceholderProvider INSTANCE = new PlaceholderProvider();

    private volatile boolean enabled;

    public static PlaceholderProvider getInstance() {
        return INSTANCE;
    }

    /** Reads the switch the last poll stored. */
    public void preload() {
        enabled = SharedPrefsHelper.getBoolean2("audio_room_webp_cache_all_onoff", false);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLoopCount(String url) {
        return WebpDrawable.LOOP_INTRINSIC;
    }
}
