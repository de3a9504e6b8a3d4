/*
 * Reduces a server reply to a boolean for a CompleteCallback: true when code is exactly "0", false
 * for any other code, a missing code, or a body that fails to parse.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/** code = 0的结果回调 */
final class CodeResultCallback implements ResponseListener {
    final CompleteCallback callback;
    CodeResultCallback(CompleteCallback callback) {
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

        // With no callback supplied, the result is simply dropped.
        if (callback != null) {
            callback.onComplete(suc);
        }
    }
}
