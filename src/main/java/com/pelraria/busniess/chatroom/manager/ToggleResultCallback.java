/*
 * Converts a reply into a boolean for RequestCallback.onSuccess: true when code is the string "0",
 * false for any other code, a missing code or an unparsable body.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class ToggleResultCallback implements ResponseListener {
    final RequestCallback callback;

    ToggleResultCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        boolean suc = false;
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            suc = TextUtils.equals("0", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is reported when no callback was supplied.
        if (callback != null) {
            callback.onSuccess(suc);
        }
    }
}
