package com.shake;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game request codec (com.shake): the map form of {@link Shake}, one field "params" with the wrapped JSON. */
public class ShakeHelper {

    public static Map<String, String> ep(Map<String, String> data) {
        Map<String, String> params = new HashMap<>();
        params.put("params", Shake.ep(new JSONObject(data).toString()));
        return params;
    }

    public static String dr(String content) {
        return Shake.dr(content);
    }
}
