/*
 * Hands the code field of a banAccount reply, as a string, to a LiveCodeCallback. A missing code
 * gives an empty string, and a reply that cannot be parsed gives "-1" once its stack trace is
 * printed.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.LiveCodeCallback;

import org.json.JSONObject;

final class LiveCodeCallbackImpl implements ResponseListener {
    final LiveCodeCallback callback;

    LiveCodeCallbackImpl(LiveCodeCallback liveCodeCallback) {
        this.callback = liveCodeCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            String code = new JSONObject(response).optString("code");
            if (this.callback != null) {
                this.callback.onResult(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onResult("-1");
            }
        }
    }
}
