package com.pelraria.biz.web.config;

import com.pelraria.prefs.SharedPrefsHelper;

import org.json.JSONObject;

/**
 * The remote "web_glow" page light-effect config, kept in the preferences as its JSON text.
 */
public class WebGlowConfig {

    private static final String KEY = "polling_web_glow";

    /** A missing (null) config is stored as an empty object. */
    public static void save(JSONObject config) {
        SharedPrefsHelper.putString3(KEY, config == null ? "{}" : config.toString());
    }

    public static String read() {
        return SharedPrefsHelper.getString3(KEY, "{}");
    }
}
