/*
 * Reports a comment action's result. It calls onSuccess(null) only when "code" is "200" and "data"
 * reads as "true". Otherwise it calls onFail with an empty message.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class CommentActionCallback implements ResponseListener {

    final DynamicApi.CommentResultListener listener;

    CommentActionCallback(DynamicApi.CommentResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject jSONObject = new JSONObject(data);
            if ("200".equals(jSONObject.optString("code"))) {
                // optString gives "true" for both a JSON boolean true and the string "true". A
                // missing "data" gives "", which fails the check.
                String item = jSONObject.optString("data");
                if ("true".equals(item)) {
                    if (listener != null) {
                        listener.onSuccess(null);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onFail("");
        }
    }
}
