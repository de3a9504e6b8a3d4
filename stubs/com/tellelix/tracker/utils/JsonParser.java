// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

public class JsonParser {

    /**
     * A value as JSON text: maps and bundles as objects, collections and arrays as arrays,
     * anything else as its JSON literal.
     */
    public static String object2JsonString(Object obj) {
        return String.valueOf(toJson(obj));
    }

    private static Object toJson(Object obj) {
        if (obj == null) {
            return JSONObject.NULL;
        }
        try {
            if (obj instanceof Bundle) {
                JSONObject json = new JSONObject();
                Bundle bundle = (Bundle) obj;
                for (String key : bundle.keySet()) {
                    json.put(key, toJson(bundle.get(key)));
                }
                return json;
            }
            if (obj instanceof Map) {
                JSONObject json = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                    json.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                }
                return json;
            }
            if (obj instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object item : (Collection<?>) obj) {
                    array.put(toJson(item));
                }
                return array;
            }
            if (obj.getClass().isArray()) {
                JSONArray array = new JSONArray();
                int length = java.lang.reflect.Array.getLength(obj);
                for (int i = 0; i < length; i++) {
                    array.put(toJson(java.lang.reflect.Array.get(obj, i)));
                }
                return array;
            }
            return JSONObject.wrap(obj) == null ? String.valueOf(obj) : JSONObject.wrap(obj);
        } catch (Exception e) {
            return String.valueOf(obj);
        }
    }
}
