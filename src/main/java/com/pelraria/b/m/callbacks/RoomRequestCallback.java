/*
 * Reports a room request's result. Code "0" calls onResult(true). Any other code calls onFail with
 * the server's msg, or with "网络异常!" when msg is missing or the body cannot be parsed.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.chatroom.callback.ResultCallback;

import org.json.JSONObject;

final class RoomRequestCallback implements ResponseListener {

    final ResultCallback callback;

    RoomRequestCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        String errorMsg = "网络异常!";
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            // The message is read before the code check so the failure path reports the server's
            // text. If parsing throws before this line, errorMsg keeps the default.
            errorMsg = object.optString("msg", "网络异常!");
            if ("0".equals(code)) {
                if (callback != null) {
                    callback.onResult(true);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFail(errorMsg);
        }
    }
}
