// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils;

public class Md5Util {

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String parseStrToMd5L32(String str) {
        return StringEncrypt.Encrypt(str, "MD5");
    }

    /** The middle 16 characters of the 32-character MD5. */
    public static String parseStrToMd5L16(String str) {
        String md5 = parseStrToMd5L32(str);
        return md5.length() == 32 ? md5.substring(8, 24) : md5;
    }
}
