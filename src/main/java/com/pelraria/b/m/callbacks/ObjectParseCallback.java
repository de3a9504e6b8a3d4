/*
 * Parses the data object of a code "0" response with LiveRoomApi.parseUserInfo and delivers the
 * result to the ResultCallback. A missing data object counts as failure even with code "0". onFail
 * then gets the server's msg, or the default text when msg is absent or the body is not JSON.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.chatroom.callback.ResultCallback;

import org.json.JSONObject;

final class ObjectParseCallback implements ResponseListener {
    final ResultCallback callback;

    ObjectParseCallback(ResultCallback resultCallback) {
        callback = resultCallback;
    }

    @Override
    public void onSuccess(String response) {
        String message = "网络异常!";
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            message = jsonObject.optString("msg", "网络异常!");
            if ("0".equals(code)) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (callback != null && data != null) {
                    // An exception thrown inside parseUserInfo is caught below and ends in onFail.
                    callback.onResult(LiveRoomApi.parseUserInfo(data));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFail(message);
        }
    }
}
