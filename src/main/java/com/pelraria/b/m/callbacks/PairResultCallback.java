/*
 * Reports the code and data fields of a response as strings to a PairResultListener, falling back
 * to ("-1", "") when the body is not valid JSON.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.PairResultListener;

import org.json.JSONObject;

final class PairResultCallback implements ResponseListener {

    final PairResultListener callback;

    PairResultCallback(PairResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            // The listener's second argument comes from data, not msg; an object in data arrives
            // as its JSON text.
            String msg = json.optString("data");
            if (callback != null) {
                callback.onResult(code, msg);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult("-1", "");
        }
    }
}
