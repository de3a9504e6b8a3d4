/*
 * Passes the data object of a code "0" reply to a CompleteCallback, where data may be null if the
 * key is missing. Other codes and parse failures produce no call.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class LiveDetailCallback implements ResponseListener {
    final CompleteCallback callback;

    LiveDetailCallback(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            if ("0".equals(json.optString("code")) && this.callback != null) {
                this.callback.onComplete(json.optJSONObject("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
