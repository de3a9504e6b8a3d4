// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.util;

import java.security.MessageDigest;

public class XMMD5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String parseStrToMd5L32(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The middle 16 characters of the 32-character MD5, or "" when hashing fails.
     */
    public static String parseStrToMd5L16(String str) {
        String md5 = parseStrToMd5L32(str);
        return md5.length() == 32 ? md5.substring(8, 24) : "";
    }
}
