// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.business.manager;

import java.util.HashSet;
import java.util.Set;

/**
 * Activities that belong to external ad SDKs (their foreground time is reported apart). This app
 * registers none.
 */
public class AppHostLinkManager {

    private static final AppHostLinkManager INSTANCE = new AppHostLinkManager();

    private final Set<String> externalAdActivities = new HashSet<>();

    public static AppHostLinkManager getInstance() {
        return INSTANCE;
    }

    public boolean isExternalAdActivity(String activitySimpleName) {
        return activitySimpleName != null && externalAdActivities.contains(activitySimpleName);
    }
}
