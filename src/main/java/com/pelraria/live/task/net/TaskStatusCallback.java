/*
 * Extracts data.status from the task status response and passes that string to the caller. Blank
 * input, a code other than "0" or any exception ends in onError(-1, "").
 */
package com.pelraria.live.task.net;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

final class TaskStatusCallback implements ResponseListener {
    final RequestCallback callback;

    TaskStatusCallback(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String response) {
        if (!StringUtils2.isBlank(response)) {
            try {
                JSONObject json = new JSONObject(response);
                if ("0".equals(json.optString("code"))) {
                    // optJSONObject returns null when data is missing or is not an object. The
                    // NullPointerException that follows is caught below and becomes onError.
                    String status = json.optJSONObject("data").optString("status");
                    RequestCallback requestCallback = this.callback;
                    if (requestCallback != null) {
                        requestCallback.onSuccess(status);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RequestCallback requestCallback2 = this.callback;
        if (requestCallback2 != null) {
            requestCallback2.onError(-1, "");
        }
    }
}
