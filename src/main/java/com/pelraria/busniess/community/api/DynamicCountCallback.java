/*
 * Handles the unread-count response. On code "200" it stores the data field in preferences and
 * then sends event 100 through EventDispatcher; other codes and parse errors change nothing.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/**
 * 未读消息条数回调
 */
final class DynamicCountCallback implements ResponseListener {

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("200".equals(json.optString("code"))) {
                // optString yields an empty string when data is absent, and that empty string is
                // what gets stored.
                SharedPrefsHelper.putString3("key_dynamic_msg_count", json.optString("data"));
                EventDispatcher.getInstance().sendEvent(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
