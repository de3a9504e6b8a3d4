/*
 * Reads and writes the IM user signature in shared preferences under one key; AccountManager's
 * logout blanks it, and helper exceptions are printed, making the reader return null.
 */
package com.pelraria.account.im;

import com.pelraria.prefs.SharedPrefsHelper;

public class ImTokenStore {

    public static String getUserSig() {
        try {
            return SharedPrefsHelper.getString3("im_tencent_user_sig",
                    "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setUserSig(String userSig) {
        try {
            SharedPrefsHelper.applyString("im_tencent_user_sig", userSig);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
