package com.shake;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the game request codec (com.shake), used by the game SDK's ParamEncryptor. The app
 * passes no key, so the codec is keyless and reversible: ep wraps text as Base64 (no line breaks)
 * of its UTF-8, dr opens it; text that is not such Base64 (plain JSON) passes through unchanged.
 */
public class Shake {

    public static String ep(String content) {
        return Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8));
    }

    public static String dr(String content) {
        try {
            return new String(Base64.getDecoder().decode(content.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notWrapped) {
            return content;
        }
    }
}
