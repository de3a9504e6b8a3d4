// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils;

import java.security.MessageDigest;

public class StringEncrypt {

    /**
     * Lower-case hex digest of the UTF-8 text with the named algorithm ("MD5", "SHA-256"); ""
     * for a null text or an unknown algorithm.
     */
    public static String Encrypt(String text, String algorithm) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
