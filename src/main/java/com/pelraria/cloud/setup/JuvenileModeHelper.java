/*
 * Reads the DebugFlags environment value. isJuvenileMode is true only when that value equals 4,
 * and getModeText returns an empty string in every branch.
 */
package com.pelraria.cloud.setup;

import vendor.debug.flags.DebugFlags;

public class JuvenileModeHelper {

    public static boolean isJuvenileMode() {
        return DebugFlags.getEnvironment() == 4;
    }

    public static String getModeText() {
        if (DebugFlags.getEnvironment() == 1) {
            return "";
        } else if (DebugFlags.getEnvironment() == 2) {
            return "";
        } else if (DebugFlags.getEnvironment() == 3) {
            return "";
        } else {
            return "";
        }
    }
}
