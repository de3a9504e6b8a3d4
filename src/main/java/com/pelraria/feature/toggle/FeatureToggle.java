package com.pelraria.feature.toggle;

import com.pelraria.feature.polling.config.PollingConfig;

/**
 * The switch for the PK-linked live rooms (live types "7" and "8"): while it is on, entering such
 * a room fetches the linked room's info too (LiveInfoCallback). It follows the PK live switch of
 * the polling config.
 */
public class FeatureToggle {

    public static boolean isEnabled() {
        return PollingConfig.isLivePkSwitchOn();
    }
}
