/*
 * Passes the code field of a forceEndLive reply, as a string, to a LiveIdResultCallback. An absent
 * code arrives as an empty string, and a reply that is not JSON arrives as "-1" after its stack
 * trace is printed.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.LiveIdResultCallback;

import org.json.JSONObject;

final class LiveIdResultCallbackImpl implements ResponseListener {
    final LiveIdResultCallback callback;

    LiveIdResultCallbackImpl(LiveIdResultCallback liveIdResultCallback) {
        this.callback = liveIdResultCallback;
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
