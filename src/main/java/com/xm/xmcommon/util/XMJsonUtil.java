/*
 * JSON helpers over Gson and org.json that catch exceptions, print the stack trace and return a
 * fallback instead of throwing.
 */
package com.xm.xmcommon.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import org.json.JSONObject;

public class XMJsonUtil {
    private static Gson mGson = new Gson();

    private static Gson mGsonNoHtmlEscaping;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        mGsonNoHtmlEscaping = gsonBuilder.create();
    }

    /**
     * Returns null when the input cannot be parsed into classOfT, so callers must handle null.
     */
    public static <T> T jsonToObj(String json, Class<T> classOfT) {
        T result = null;
        try {
            result = mGson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null if serialization throws.
     */
    public static <T> String mapToJsonNoHtmlEscaping(Map<String, T> map) {
        String jsonStr = null;
        try {
            jsonStr = mGsonNoHtmlEscaping.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * Null values are written as "" and null keys are skipped, so a null or empty map gives "{}".
     * A put that throws drops only its own entry, and the other entries are kept.
     */
    public static String toJsonString(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (map != null && !map.isEmpty()) {
                for (Map.Entry<String, String> touleEntry : map.entrySet()) {
                    String key = touleEntry.getKey();
                    String value = touleEntry.getValue();
                    if (value == null) {
                        value = "";
                    }
                    try {
                        if (key != null){
                            jsonObject.put(key,value);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
