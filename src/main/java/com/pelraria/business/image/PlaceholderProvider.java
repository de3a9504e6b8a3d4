package com.pelraria.business.image;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.app.AppGlobals;

/**
 * How animated (WebP) images play: they loop without end, and head frames keep every decoded
 * frame cached once {@link #preload()} found the device has the memory for it.
 */
public class PlaceholderProvider {
    private static final PlaceholderProvider INSTANCE = new PlaceholderProvider();
    private boolean enabled;

    public static PlaceholderProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Loop count handed to the WebP drawable for an image loaded with the default options.
     */
    public int getLoopCount(String url) {
        return WebpDrawable.LOOP_FOREVER;
    }

    /**
     * Whether head frames are loaded with the full frame cache.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Called when the main screen opens: a low-RAM device keeps the default frame cache.
     */
    public void preload() {
        Context context = AppGlobals.getContext();
        ActivityManager activityManager = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        enabled = activityManager != null && !activityManager.isLowRamDevice();
    }
}
