/*
 * Tells whether a type string is one of "2", "3", "4", "5", "6" or "20"; null or any other value
 * gives false, because TextUtils.equals accepts null.
 */
package com.pelraria.widget.check;

import android.text.TextUtils;

public class CallTypeChecker {
    public static boolean isBillingType(String type) {
        return TextUtils.equals("2", type) || TextUtils.equals("3", type)
                || TextUtils.equals("4", type) || TextUtils.equals("5", type)
                || TextUtils.equals("6", type) || TextUtils.equals("20", type);
    }
}
