/*
 * On code "0", passes the server's msg to a SuccessToastCallbackBase. Any other code, or a body
 * that cannot be parsed, calls onFailure with no message.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.live.callback.SuccessToastCallbackBase;

import org.json.JSONObject;

final class PkMessageCallback implements ResponseListener {
    final SuccessToastCallbackBase callback;

    PkMessageCallback(SuccessToastCallbackBase successToastCallbackBase) {
        callback = successToastCallbackBase;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            String message = jsonObject.optString("msg");
            // A missing code is read as the empty string and therefore counts as a failure.
            if (TextUtils.equals("0", code)) {
                if (callback != null) {
                    callback.onResult(message);
                }
                // Returning outside the null check keeps a success from reaching onFailure, even
                // when no callback is set.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFailure();
        }
    }
}
