/*
 * Static pass-through to Signer: each method forwards its argument to the Signer method of the
 * same name and returns its result where there is one.
 */
package com.pelraria.codec;

import com.house.Signer;

import java.util.Map;

public class SignHelper {

    public static String signString(String payload) {
        return Signer.signString(payload);
    }

    public static String signParams(Map<String, String> params) {
        return Signer.signParams(params);
    }

    public static void setDebugMode(boolean enabled) {
        Signer.setDebugMode(enabled);
    }
}
