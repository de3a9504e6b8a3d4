/*
 * Maps a reply to ResultListener2. A top-level "code" of "200" calls onSuccess. Any other code,
 * unparsable text or exception calls onFail.
 */
package com.pelraria.busniess.community.api;

import org.json.JSONObject;

import com.pelraria.net.ResponseListener;

final class SimpleResultCallback implements ResponseListener {

    final RecommendApi.ResultListener2 listener;

    SimpleResultCallback(RecommendApi.ResultListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject jSONObject = new JSONObject(data);
            if ("200".equals(jSONObject.optString("code"))) {
                if (listener != null) {
                    listener.onSuccess();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is also reached for a "200" reply when the listener is null, and the check then
        // skips the call.
        if (listener != null) {
            listener.onFail();
        }
    }
}
