package com.redbull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the tracker payload codec (com.redbull). Keyless and reversible, worked out from
 * the callers: toParams wraps the JSON text of an upload as one field "params" (Base64, no line
 * breaks, of its UTF-8), decode opens a reply (Base64 is decoded, other text such as plain JSON
 * passes through unchanged).
 */
public class CoinCountCallback {

    public static Map<String, String> toParams(String json) {
        Map<String, String> params = new HashMap<>();
        params.put("params", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
        return params;
    }

    public static String decode(String content) {
        if (content == null) {
            return null;
        }
        try {
            return new String(Base64.getDecoder().decode(content.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notWrapped) {
            return content;
        }
    }
}
