package com.pelraria.common.util;

import com.pelraria.prefs.SharedPrefsHelper;

/**
 * The privacy agreement gate, and the flags the update dialogs raise while they hold the screen.
 */
public class PrivacyGate {

    /** Set when an update dialog has been shown in this process. */
    public static boolean updateDialogShowing;

    /** Set while the enforced update dialog holds the app; push taps are not routed then. */
    public static boolean enforcedUpdateShowing;

    /**
     * True while the privacy agreement still has to be shown, that is until the user agreed
     * ("key_show_privacy_policy", written false by the agreement dialog).
     */
    public static boolean shouldShowPrivacyPolicy() {
        return SharedPrefsHelper.getBoolean2("key_show_privacy_policy", true);
    }

    /**
     * True once the first launch's privacy agreement is through, so dialogs may follow it.
     */
    public static boolean isPrivacyPolicyAgreed() {
        return !shouldShowPrivacyPolicy();
    }
}
