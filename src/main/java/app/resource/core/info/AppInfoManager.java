/*
 * Holds one shared instance that hands out the app's own ApplicationInfo, asking the app-wide
 * context each time.
 */
package app.resource.core.info;

import android.content.pm.ApplicationInfo;

import com.pelraria.app.AppGlobals;

/**
 * The app's own package information.
 */
public class AppInfoManager {

    private static final AppInfoManager INSTANCE = new AppInfoManager();

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Not cached, so each call reflects the context's current info.
     */
    public ApplicationInfo getAppInfo() {
        return AppGlobals.getContext().getApplicationInfo();
    }
}
