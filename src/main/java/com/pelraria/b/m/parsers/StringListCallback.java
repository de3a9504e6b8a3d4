/*
 * Collects the data array of a code "0" reply as a list of strings for a LiveListCallback. Other
 * codes and parse errors produce no callback at all.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.LiveListCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class StringListCallback implements ResponseListener {
    final LiveListCallback listener;

    StringListCallback(LiveListCallback liveListCallback) {
        this.listener = liveListCallback;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            if ("0".equals(json.optString("code"))) {
                JSONArray jsonArray = json.optJSONArray("data");
                List<String> list = new ArrayList();
                // A missing array delivers an empty list.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optString converts each element to text, so non-string elements arrive
                        // in string form.
                        list.add(jsonArray.optString(i));
                    }
                }
                if (this.listener != null) {
                    this.listener.onListLoaded(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
