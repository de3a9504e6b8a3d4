/*
 * Passes the response's code and data, both as strings, to a ForbiddenListCallback without judging
 * success, so the caller decides what the code means.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.ForbiddenListCallback;

import org.json.JSONObject;

final class CodeDataCallback2 implements ResponseListener {
    final ForbiddenListCallback callback;

    CodeDataCallback2(ForbiddenListCallback forbiddenListCallback) {
        callback = forbiddenListCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            // optString turns a data object or array into its JSON text, and turns a missing field
            // into the empty string.
            String data = jsonObject.optString("data");
            if (callback != null) {
                callback.onResult(code, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // "-1" is sent only from this catch, for a body that failed to parse.
                callback.onResult("-1", "");
            }
        }
    }
}
