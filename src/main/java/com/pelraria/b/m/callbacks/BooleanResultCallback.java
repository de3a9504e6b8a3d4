/*
 * Reports code "0" as onResult(true). Any other code, or a body that is not valid JSON, goes to
 * onFail with the server's msg.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.chatroom.callback.ResultCallback;

import org.json.JSONObject;

final class BooleanResultCallback implements ResponseListener {
    final ResultCallback callback;

    BooleanResultCallback(ResultCallback resultCallback) {
        callback = resultCallback;
    }

    @Override
    public void onSuccess(String response) {
        // This fallback text survives only when parsing fails or msg is absent. An empty msg field
        // replaces it with the empty string.
        String message = "网络异常!";
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            message = jsonObject.optString("msg", "网络异常!");
            if ("0".equals(code) && callback != null) {
                callback.onResult(true);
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
