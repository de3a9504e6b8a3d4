// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.processor;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.tellelix.tracker.utils.ViewHelper;

/**
 * Drops the tracker's view caches when the system asks the app to free memory.
 */
public class MemoryTrim implements ComponentCallbacks2 {

    @Override
    public void onTrimMemory(int level) {
        if (level >= TRIM_MEMORY_RUNNING_LOW) {
            ViewHelper.impressionItemViews.clear();
            EventCalculator.mWebViewWidgetItems.clear();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }
}
