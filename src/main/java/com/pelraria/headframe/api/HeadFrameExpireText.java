/*
 * Builds a head frame validity label. validType 1 prefixes the expiry with a validity label, and 2
 * shows it as days remaining (expiry 7 gives 剩余7天). 3 shows permanent, and any other value or null
 * returns expiry unchanged.
 */
package com.pelraria.headframe.api;

import android.text.TextUtils;

public class HeadFrameExpireText {

    public static String formatExpiry(String expiry, String validType) {
        String headFrameValidTime;
        if (TextUtils.equals("1", validType)) {
            headFrameValidTime = "有效期: " + expiry;
        } else if (TextUtils.equals("2", validType)) {
            headFrameValidTime = "剩余" + expiry + "天";
        } else if (TextUtils.equals("3", validType)) {
            headFrameValidTime = "永久";
        } else {
            headFrameValidTime = expiry;
        }
        return headFrameValidTime;
    }
}
