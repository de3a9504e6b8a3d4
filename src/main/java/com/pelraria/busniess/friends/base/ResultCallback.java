/*
 * Maps a reply to the ActionListener's onSuccess when the code string is "200", and otherwise to
 * onFailure with one fixed message. Server-supplied text is never passed on.
 */
package com.pelraria.busniess.friends.base;

import com.pelraria.net.ResponseListener;
import com.pelraria.friends.listener.ActionListener;

import org.json.JSONObject;

final class ResultCallback implements ResponseListener {
    final ActionListener callback;

    ResultCallback(ActionListener callback) {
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
                // This returns even without a listener, so a 200 reply never reaches the failure
                // call.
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
