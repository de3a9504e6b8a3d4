/*
 * Passes the raw code string from a server reply to a CompleteCallback without judging it, which
 * leaves the meaning of each code to the receiver.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/** code+msg */
final class CodeMessageCallback implements ResponseListener {
    final CompleteCallback callback;

    CodeMessageCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // Stays empty when the body cannot be parsed, and optString also gives empty when code is
        // missing, so receivers see "" in both cases.
        String code = "";
        String msg = "";
        try {
            JSONObject object = new JSONObject(response);
            code = object.optString("code");
            msg = object.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete(code);
        }
    }
}
