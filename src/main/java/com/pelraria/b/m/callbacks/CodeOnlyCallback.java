/*
 * Reads only the code field of a response and hands it to a LiveCodeCallback. A body that fails to
 * parse gives "-1" instead.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.LiveCodeCallback;

import org.json.JSONObject;

final class CodeOnlyCallback implements ResponseListener {
    final LiveCodeCallback callback;

    CodeOnlyCallback(LiveCodeCallback liveCodeCallback) {
        callback = liveCodeCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // No success check happens here, so every code reaches the callback unchanged,
            // including a missing one as the empty string.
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
