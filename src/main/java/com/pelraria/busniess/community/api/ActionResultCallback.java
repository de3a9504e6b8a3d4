/*
 * Reduces a JSON reply to one success-or-failure signal for an action listener. Only a top-level
 * "code" of "200" gives onSuccess. Any other code, unparsable text or exception gives onFail.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class ActionResultCallback implements ResponseListener {

    final DynamicActionApi.ActionListener listener;

    ActionResultCallback(DynamicActionApi.ActionListener listener) {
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
        // This is reached on every path that did not return above, including a "200" reply with a
        // null listener, where the null check skips the call.
        if (listener != null) {
            listener.onFail();
        }
    }
}
