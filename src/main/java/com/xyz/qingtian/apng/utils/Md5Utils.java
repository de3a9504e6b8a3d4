/*
 * Turns strings or byte arrays into lowercase 32-character hexadecimal MD5 digests by two routes.
 * md5OfString and md5OfBytes format bytes through a lookup table. md5OfUtf8 encodes text as UTF-8
 * and formats it through Integer.toHexString.
 */
package com.xyz.qingtian.apng.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String md5OfString(String string) {
        // Null and empty strings return null; other strings are encoded with the platform default
        // charset, so the digest can differ from md5OfUtf8 for non-ASCII text.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return md5OfBytes(string.getBytes());
    }

    public static String md5OfBytes(byte[] bytes) {
        MessageDigest messagedigest = null;

        try {
            messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(bytes);
            return bytesToHexString(messagedigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when MD5 is unavailable, giving an empty string rather than null.
        return "";
    }

    private static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes, 0, bytes.length);
    }

    private static String bytesToHex(byte[] data, int offset, int length) {
        StringBuffer buffer = new StringBuffer(length * 2);
        int lastIndex = length + offset;
        for (int i = offset; i < lastIndex; i++) {
            appendHexByte(data[i], buffer);
        }
        return buffer.toString();
    }

    private static void appendHexByte(byte value, StringBuffer buffer) {
        // Masking before the shift drops the sign extension of negative bytes: byte 0xAB widens to
        // 0xFFFFFFAB, & 0xF0 gives 0xA0, >> 4 gives 10, so 'a', then 'b'.
        char highDigit = hexDigits[((value & 0xF0) >> 4)];
        char lowDigit = hexDigits[(value & 0xF)];
        buffer.append(highDigit);
        buffer.append(lowDigit);
    }

    public static String md5OfUtf8(String text) {
        // Only null returns null here; an empty string is hashed.
        if (text != null) {
            try {
                return md5Digest(text.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static synchronized String md5Digest(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            bytes = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; ; i++) {
                if (i >= bytes.length) {
                    return builder.toString();
                }
                // & binds tighter than |, so byte 0x0A becomes 0xFFFFFF0A, printed as "ffffff0a",
                // and substring(6) keeps "0a" with its leading zero.
                builder.append(Integer.toHexString(0xFF & bytes[i] | 0xFFFFFF00).substring(6));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
