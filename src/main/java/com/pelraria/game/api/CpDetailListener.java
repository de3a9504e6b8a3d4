/*
 * Passes the "data" object of a couple-detail reply to the callback when the code is "0"; other
 * codes are dropped with neither a toast nor a callback.
 */
package com.pelraria.game.api;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class CpDetailListener implements ResponseListener {

    final CompleteCallback callback;
    CpDetailListener(CompleteCallback callback){
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if (TextUtils.equals(code, "0")) {
                // optJSONObject yields null when "data" is absent or not an object, so the
                // callback can receive null.
                JSONObject data = json.optJSONObject("data");
                callback.onComplete(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
