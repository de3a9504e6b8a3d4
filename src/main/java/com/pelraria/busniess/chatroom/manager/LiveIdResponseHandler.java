/*
 * Extracts data.liveId from a response for a RequestCallback. Code "0" leads to onSuccess with
 * that id, and a missing liveId field arrives as an empty string. Every other outcome falls
 * through to onError(-1, ""), including a missing data object or a parse error.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class LiveIdResponseHandler implements ResponseListener {

    final RequestCallback callback;

    LiveIdResponseHandler(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (TextUtils.equals("0", jsonObject.optString("code"))) {
                String liveId = jsonObject.optJSONObject("data").optString("liveId");
                if (this.callback != null) {
                    this.callback.onSuccess(liveId);
                    // Returning here keeps the error call below from also running after a success.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onError(-1, "");
        }
    }
}
