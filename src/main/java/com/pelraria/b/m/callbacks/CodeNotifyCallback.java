/*
 * Forwards the response's code field to a LiveCodeCallback, or "-1" when the body is not valid
 * JSON.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.LiveCodeCallback;

import org.json.JSONObject;

final class CodeNotifyCallback implements ResponseListener {
    final LiveCodeCallback callback;

    CodeNotifyCallback(LiveCodeCallback liveCodeCallback) {
        callback = liveCodeCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A missing code field arrives as the empty string, which differs from the "-1" sent
            // on a parse failure.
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
