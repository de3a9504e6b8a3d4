/*
 * Turns a JSON reply into a (code, data) pair for a RoomCallback. Both values come from optString,
 * so a missing key arrives as an empty string, and a body that fails to parse is reported as code
 * "-1" with empty data.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.RoomCallback;

import org.json.JSONObject;

final class CodeDataCallback3 implements ResponseListener {
    final RoomCallback listener;

    CodeDataCallback3(RoomCallback roomCallback) {
        this.listener = roomCallback;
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
