package com.shake;

import org.json.JSONObject;

import java.util.Map;

/** Stand-in for the game request codec (com.shake), PHP form: the map's JSON wrapped like {@link Shake#ep}, and its opener. */
public class ShakeHousePHelper {

    public static String epp(Map<String, String> data) {
        return Shake.ep(new JSONObject(data).toString());
    }

    public static String drp(String content) {
        return Shake.dr(content);
    }
}
