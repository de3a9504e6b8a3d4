/*
 * A ResponseListener that parses the reply as JSON and reads its code, but only when a
 * CompleteCallback was supplied; a reply that is not JSON is printed as a stack trace.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class GiftCodeCallbackImpl implements ResponseListener {
    final CompleteCallback callback;

    GiftCodeCallbackImpl(CompleteCallback completeCallback) {
        this.callback = completeCallback;
    }

    @Override
    public void onSuccess(String response) {
        if (this.callback != null) {
            try {
                new JSONObject(response).optInt("code");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
