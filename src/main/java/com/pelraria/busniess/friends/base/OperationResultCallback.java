/*
 * Reduces a reply to success or failure. Only a code equal to the string "200" counts as success.
 * Every other case, including unparseable text, sends the same fixed message to onFailure and
 * ignores any server text.
 */
package com.pelraria.busniess.friends.base;

import com.pelraria.net.ResponseListener;
import com.pelraria.friends.listener.VoidResultListener;

import org.json.JSONObject;

final class OperationResultCallback implements ResponseListener {
    final VoidResultListener callback;

    OperationResultCallback(VoidResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if ("200".equals(code)) {
                if (this.callback != null) {
                    this.callback.onSuccess();
                }
                // Returning here keeps a success from also triggering onFailure.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.callback != null) {
            this.callback.onFailure("网络异常!");
        }
    }
}
