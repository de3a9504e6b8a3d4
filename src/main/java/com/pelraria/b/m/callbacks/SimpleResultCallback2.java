/*
 * Maps a response to onSuccess on code "0" and to onError with the server msg otherwise, using a
 * default text when the body cannot be parsed.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.chatroom.callback.SimpleCallback;

import org.json.JSONObject;

final class SimpleResultCallback2 implements ResponseListener {

    final SimpleCallback callback;

    SimpleResultCallback2(SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        String error = "网络异常!";
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            // Read before the code check so a failing code reports the server's text; a missing
            // msg keeps the default.
            error = json.optString("msg", "网络异常!");
            if (TextUtils.equals("0", code)) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for non-"0" codes and parse errors; TextUtils.equals treats a missing code as
        // failure.
        if (callback != null) {
            callback.onError(error);
        }
    }
}
