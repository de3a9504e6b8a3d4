/*
 * Turns the room task response into a RoomTaskBean for the caller. Only a code of "0" counts as
 * success; every other case is reported through onError with -1 and an empty message.
 */
package com.pelraria.live.task.net;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.task.bean.RoomTaskBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class RoomTaskCallback implements ResponseListener {
    final RequestCallback callback;

    RoomTaskCallback(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // optString renders a numeric code 0 as "0", so both string and number codes
                // match.
                if ("0".equals(json.optString("code"))) {
                    RoomTaskBean roomTaskBean = JsonUtils.fromJson(json.optString("data"), RoomTaskBean.class);
                    RequestCallback requestCallback = this.callback;
                    if (requestCallback != null) {
                        requestCallback.onSuccess(roomTaskBean);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on empty input, a non-zero code, a parse exception or a null callback.
        RequestCallback requestCallback2 = this.callback;
        if (requestCallback2 != null) {
            requestCallback2.onError(-1, "");
        }
    }
}
