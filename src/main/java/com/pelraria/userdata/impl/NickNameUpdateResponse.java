/*
 * Parses the JSON reply of a nickname update and reports only the outcome. A code of "0" calls
 * onSuccess with no data. Any other code, or a parse exception, calls onFail with the server
 * message.
 */
package com.pelraria.userdata.impl;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.userdata.callback.NickNameUpdateCallback;

import org.json.JSONObject;

final class NickNameUpdateResponse implements ResponseListener {

    final NickNameUpdateCallback listener;

    NickNameUpdateResponse(NickNameUpdateCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onSuccess(String response) {
        String message = "";
        try {
            JSONObject json = new JSONObject(response);
            message = json.optString("message", "");
            if ("0".equals(json.optString("code"))) {
                if (this.listener != null) {
                    this.listener.onSuccess();
                }

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or null response cannot be parsed, so it is reported with the network-error
        // text instead.
        if (TextUtils.isEmpty(response)) {
            message = "网络异常";
        }

        if (this.listener != null) {
            this.listener.onFail(message);
        }

    }
}
