/*
 * Gives a ForbidCallback the raw code field of the response, or "-1" when the body cannot be
 * parsed as JSON. Interpreting the code is left to the caller.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.ForbidCallback;

import org.json.JSONObject;

final class PkCodeCallback implements ResponseListener {
    final ForbidCallback callback;

    PkCodeCallback(ForbidCallback forbidCallback) {
        callback = forbidCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // optString converts a numeric code to text, so 0 and "0" both arrive as "0".
            String code = new JSONObject(response).optString("code");
            if (callback != null) {
                callback.onResult(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult("-1");
            }
        }
    }
}
