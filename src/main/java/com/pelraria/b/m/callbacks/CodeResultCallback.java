/*
 * Forwards the raw code field of a response to the listener, whatever its value, and reports "-1"
 * when the body cannot be parsed as JSON.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.CodeResultListener;

import org.json.JSONObject;

final class CodeResultCallback implements ResponseListener {

    final CodeResultListener callback;

    CodeResultCallback(CodeResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            if (callback != null) {
                // A missing code arrives as an empty string, since optString defaults to it.
                callback.onResult(code);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult("-1");
        }
    }
}
