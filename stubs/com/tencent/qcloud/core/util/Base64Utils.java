package com.tencent.qcloud.core.util;

import java.util.Base64;

/** Stand-in for the Tencent Cloud core library (Base64Utils): Base64 of bytes, no line breaks. */
public class Base64Utils {
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
