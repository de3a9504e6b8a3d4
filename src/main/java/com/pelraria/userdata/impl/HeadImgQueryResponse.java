/*
 * Parses the JSON reply of a head-image request and passes it to a HeadImgCallback. A code of "0"
 * yields the man_headimg and wman_headimg strings through onSuccess. Any other code, or any
 * exception, falls through to onFail with the server's message.
 */
package com.pelraria.userdata.impl;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.userdata.callback.HeadImgCallback;

import org.json.JSONObject;

final class HeadImgQueryResponse implements ResponseListener {

    /**
     * May be null; each notification below checks it first, so a null callback only skips
     * reporting.
     */
    final HeadImgCallback listener;

    HeadImgQueryResponse(HeadImgCallback callback) {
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
                    this.listener.onSuccess(data.optString("man_headimg"), data.optString("wman_headimg"));
                }

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached on a non-zero code or after an exception. An empty or null response replaces the
        // message with the network-error text.
        if (TextUtils.isEmpty(response)) {
            message = "网络异常";
        }

        HeadImgCallback callback = this.listener;
        if (callback != null) {
            callback.onFail(message);
        }

    }
}
