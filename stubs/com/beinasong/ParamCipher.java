package com.beinasong;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the request parameter codec (com.beinasong). The app passes no key, so the codec is
 * a keyless, reversible wrapping worked out from the callers: the names are swapped in use
 * (ParamCodec.decryptString wraps outgoing text, encryptString opens replies).
 * Wrapping is Base64 (no line breaks) of the UTF-8 text; opening undoes it, and text that is not
 * such Base64 (plain JSON) passes through unchanged.
 */
public class ParamCipher {

    /** Wraps outgoing text. */
    public static String decryptString(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens a reply. */
    public static String encryptString(String text) {
        return open(text);
    }

    /** The request parameters as one field "params" holding the wrapped JSON of the map. */
    public static Map<String, String> encryptParams(Map<String, String> params) {
        return decryptParams(new JSONObject(params).toString());
    }

    /** JSON text as one field "params" holding the wrapped text. */
    public static Map<String, String> decryptParams(String json) {
        Map<String, String> result = new HashMap<>();
        result.put("params", decryptString(json));
        return result;
    }

    static String open(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notWrapped) {
            return text;
        }
    }
}
