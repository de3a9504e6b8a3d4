package com.pelraria.biz.live.manager;

import com.pelraria.prefs.SharedPrefsHelper;

/**
 * The remote "living_switch": whether live streaming is enabled, as the last poll said.
 */
public class LiveSwitchManager {

    private static final LiveSwitchManager INSTANCE = new LiveSwitchManager();

    private volatile boolean livingEnabled;

    public static LiveSwitchManager getInstance() {
        return INSTANCE;
    }

    /**
     * Also kept where PollingConfig.isLiveOn reads it ("polling_live_onff"), which shows the main
     * screen's live tab.
     */
    public void setLivingEnabled(boolean enabled) {
        this.livingEnabled = enabled;
        SharedPrefsHelper.putBoolean2("polling_live_onff", enabled);
    }

    public boolean isLivingEnabled() {
        return livingEnabled;
    }
}
