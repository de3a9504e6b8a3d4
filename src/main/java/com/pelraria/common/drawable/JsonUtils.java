/*
 * Converts between JSON text and Java values with two parsers. Beans and typed lists go through
 * one shared Gson instance, while string lists, flat maps and map encoding use org.json directly.
 * Each parse method catches its own exceptions and prints the stack trace. The many same-signature
 * aliases forward to one of parseList, parseStringList or jsonToMap, so behaviour only needs
 * changing in those three.
 */
package com.pelraria.common.drawable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON to and from beans (Gson), string lists and flat string maps. Text that does not parse gives
 * null for a bean and an empty list or map otherwise.
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so this one instance serves every call from any thread.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** A flat map as one JSON object; a null key is written "null" (a group chat's load marks its round under none). */
    public static String encode(Map<String, String> map) {
        JSONObject object = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                try {
                    // JSONObject.NULL keeps the key with a JSON null, because org.json drops the
                    // mapping when put gets a plain null. If the map also holds a literal "null"
                    // key, whichever of the two entries is iterated later wins.
                    object.put(String.valueOf(entry.getKey()), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
                } catch (Exception e) {
                    // A failing entry is logged and skipped, and the remaining entries are still
                    // written.
                    e.printStackTrace();
                }
            }
        }
        // A null or empty map gives "{}".
        return object.toString();
    }

    public static String mapToJson(Map<String, String> map) {
        return encode(map);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Gson returns null for null or empty text, and malformed text or a type mismatch
            // throws and is also turned into null below.
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        try {
            // Type erasure hides T at runtime, so the ArrayList<T> type is built explicitly.
            // Without it Gson would fill the list with generic map objects, not instances of type.
            // Example: "[{\"id\":1}]" with Bean.class gives a list of one Bean.
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
            // Gson gives null for null or empty text, which falls through to a fresh empty list,
            // so callers never receive null.
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        return parseList(json, type);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> type) {
        return parseList(json, type);
    }

    public static <T> List<T> jsonToList(String json, Class<T> type) {
        return parseList(json, type);
    }

    /** A JSON array of strings (other values as their text). */
    public static ArrayList<String> parseStringList(String json) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // The whole array is parsed before the loop, so on bad input the list stays empty and
            // is never partly filled.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Non-string elements become their text, so [1,"a",true] gives "1", "a", "true".
                list.add(array.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static ArrayList<String> parseList(String json) {
        return parseStringList(json);
    }

    public static ArrayList<String> fromJsonList(String json) {
        return parseStringList(json);
    }

    public static ArrayList<String> parseValue(String json) {
        return parseStringList(json);
    }

    /** A JSON object's top-level values as text. */
    public static HashMap<String, String> jsonToMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Nested values come back as their JSON text: {"a":1,"b":{"c":2}} gives a="1" and
                // b="{\"c\":2}".
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static HashMap<String, String> parseMap(String json) {
        return jsonToMap(json);
    }

    public static HashMap<String, String> parseStringMap(String json) {
        return jsonToMap(json);
    }

    public static HashMap<String, String> parseJsonMap(String json) {
        return jsonToMap(json);
    }

    public static HashMap<String, String> parseJson(String json) {
        return jsonToMap(json);
    }
}
