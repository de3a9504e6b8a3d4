package com.pelraria.feature.refresh.task;

import com.pelraria.im.login.ImLoginManager;

/**
 * Work on each return to the foreground: the IM login, which the SDK may have lost in the
 * background, is checked and renewed.
 */
public class ForegroundRefresher {

    public static void refresh() {
        ImLoginManager.getInstance().checkLoginStatus();
    }
}
