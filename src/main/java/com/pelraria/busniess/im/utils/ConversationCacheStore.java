/*
 * Stores string lists as JSON array text in private SharedPreferences, one file per cache name and
 * one entry per key. saveList and loadList must use the same pair to round-trip.
 */
package com.pelraria.busniess.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelraria.app.AppGlobals;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of conversation ids (such as the pinned ones) kept across starts, one preferences file per
 * cache name.
 */
public class ConversationCacheStore {

    public static void saveList(String cacheName, String key, List<String> list) {
        JSONArray array = new JSONArray();
        for (String item : list) {
            array.put(item);
        }
        // apply writes to disk in the background, so a read right after saving already sees the
        // new value in memory.
        prefs(cacheName).edit().putString(key, array.toString()).apply();
    }

    public static List<String> loadList(String cacheName, String key) {
        List<String> list = new ArrayList<>();
        try {
            // A missing key reads as "[]", so the result is an empty list. Text that fails to
            // parse is caught, giving whatever was added before the failure.
            JSONArray array = new JSONArray(prefs(cacheName).getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static SharedPreferences prefs(String cacheName) {
        return AppGlobals.getContext().getSharedPreferences(cacheName, Context.MODE_PRIVATE);
    }
}
