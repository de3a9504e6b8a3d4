/*
 * Parses the JSON reply of a nickname request and passes it to a NickNameQueryCallback. A code of
 * "0" yields the man_nickname and wman_nickname strings through onSuccess. Any other code, or any
 * exception, ends in onFail with the server message.
 */
package com.pelraria.userdata.impl;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.userdata.callback.NickNameQueryCallback;

import org.json.JSONObject;

final class NickNameQueryResponse implements ResponseListener {

    final NickNameQueryCallback listener;

    NickNameQueryResponse(NickNameQueryCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onSuccess(String response) {
        String message = "";
        try {
            JSONObject json = new JSONObject(response);
            message = json.optString("message", "");
            if ("0".equals(json.optString("code"))) {
                JSONObject data = json.optJSONObject("data");
                if (this.listener != null) {
                    this.listener.onSuccess(data.optString("man_nickname"), data.optString("wman_nickname"));
                }

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached on a non-zero code or after an exception. An empty or null response swaps in the
        // network-error text.
        if (TextUtils.isEmpty(response)) {
            message = "网络异常";
        }

        if (this.listener != null) {
            this.listener.onFail(message);
        }

    }
}
