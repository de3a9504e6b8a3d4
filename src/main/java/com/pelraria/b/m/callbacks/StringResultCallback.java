/*
 * Relays the code and data fields of a JSON reply to a TargetLiveCallback as raw strings and
 * leaves their meaning to the caller. Missing keys give empty strings, and a body that cannot be
 * parsed is reported as code "-1" with empty data.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.TargetLiveCallback;

import org.json.JSONObject;

final class StringResultCallback implements ResponseListener {
    final TargetLiveCallback listener;

    StringResultCallback(TargetLiveCallback targetLiveCallback) {
        this.listener = targetLiveCallback;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            String code = json.optString("code");
            String data = json.optString("data");
            if (this.listener != null) {
                this.listener.onResult(code, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onResult("-1", "");
            }
        }
    }
}
