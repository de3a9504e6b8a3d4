/*
 * Static pass-through to ParamCipher: each method hands its argument to the ParamCipher method of
 * the same name and returns that result unchanged, keeping no state of its own.
 */
package com.pelraria.codec;

import com.beinasong.ParamCipher;

import java.util.Map;

public class ParamCodec {

    public static String encryptString(String text) {
        return ParamCipher.encryptString(text);
    }

    public static Map<String, String> encryptParams(Map<String, String> params) {
        return ParamCipher.encryptParams(params);
    }

    public static Map<String, String> decryptParams(String payload) {
        return ParamCipher.decryptParams(payload);
    }

    public static String decryptString(String text) {
        return ParamCipher.decryptString(text);
    }
}
