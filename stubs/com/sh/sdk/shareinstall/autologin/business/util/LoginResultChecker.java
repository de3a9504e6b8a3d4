// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.business.util;

public class LoginResultChecker {

    /** True when the carrier's result code is the expected success code. */
    public static boolean check(String expected, String resultCode) {
        return expected != null && expected.equals(resultCode);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
