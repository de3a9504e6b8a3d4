package com.pelraria.biz.live.manager;

/**
 * The remote "living_switch": whether live streaming is enabled, as the last poll said.
 */
public class LiveSwitchManager {

    private static final LiveSwitchManager INSTANCE = new LiveSwitchManager();

    private volatile boolean livingEnabled;

    public static LiveSwitchManager getInstance() {
        return INSTANCE;
    }

    public void setLivingEnabled(boolean enabled) {
        this.livingEnabled = enabled;
    }

    public boolean isLivingEnabled() {
        return livingEnabled;
    }
}
