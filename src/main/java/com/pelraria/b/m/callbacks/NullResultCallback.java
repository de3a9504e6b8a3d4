/*
 * Signals success for a call that returns no payload: code "0" calls onResult with null. Other
 * codes or bad JSON call onFail with the server's msg, or the default text when msg is absent.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.chatroom.callback.ResultCallback;

import org.json.JSONObject;

final class NullResultCallback implements ResponseListener {
    final ResultCallback callback;

    NullResultCallback(ResultCallback resultCallback) {
        callback = resultCallback;
    }

    @Override
    public void onSuccess(String response) {
        String message = "网络异常!";
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            message = jsonObject.optString("msg", "网络异常!");
            // With a null callback this test fails and control falls to the failure branch, where
            // the null check again skips the call.
            if ("0".equals(code) && callback != null) {
                callback.onResult(null);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFail(message);
        }
    }
}
