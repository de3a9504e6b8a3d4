package com.house;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the request signing helper (com.house). The app passes no key: signParams turns the
 * parameters into the one string HttpClient posts as "params" (the form string "k=v&k=v", keys
 * sorted, values URL-encoded), and signString opens a reply: Base64 (no line breaks) of UTF-8 text
 * is decoded, any other text (plain JSON) passes through unchanged.
 */
public class Signer {
    public static String signParams(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }

    public static String signString(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notWrapped) {
            return text;
        }
    }

    /** This stand-in writes no log, so the mode changes nothing. */
    public static void setDebugMode(boolean enabled) {
    }
}
