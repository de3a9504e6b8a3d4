/*
 * Maps a publish response to a RequestCallback: code "200" calls onSuccess(true), and every other
 * outcome calls onError(-1, message).
 */
package com.pelraria.lovestory.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.callback.RequestCallback;

import org.json.JSONObject;

final class PublishResultHandler implements ResponseListener {
    final RequestCallback callback;

    PublishResultHandler(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String response) {
        // A fixed failure text is the default message, used when the response is empty or
        // unparsable. A non-"200" code replaces it with the server's "msg", which may be empty.
        String errorMsg = "投稿失败，请稍后重试";
        // An empty or null response skips parsing and goes straight to the error call at the end.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jSONObject = new JSONObject(response);
                if ("200".equals(jSONObject.optString("code"))) {
                    if (this.callback != null) {
                        this.callback.onSuccess(true);
                        return;
                    }
                    return;
                }
                errorMsg = jSONObject.optString("msg");
            } catch (Exception e) {
                e.printStackTrace();
                if (this.callback != null) {
                    this.callback.onError(-1, errorMsg);
                    return;
                }
                return;
            }
        }
        if (this.callback != null) {
            this.callback.onError(-1, errorMsg);
        }
    }
}
