/*
 * Reports the result of submitting the verification video to a RequestCallback. Code "0" gives
 * onSuccess with an empty string; every other outcome gives onError(-1, message).
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/**
 * 上传视频认证接口回调
 */
final class VideoUploadCallback implements ResponseListener {
    final RequestCallback callback;

    VideoUploadCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // The default message, saying the verification video upload failed, is kept for an empty
        // body or invalid JSON.
        String message = "上传认证视频失败";
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                if ("0".equals(json.optString("code"))) {
                    JSONObject data = json.optJSONObject("data");
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                    return;
                }
                // For a reply that parses but has a code other than "0", the server's message
                // replaces the default, and it is empty if the server sent none.
                message = json.optString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onError(-1, message);
        }
    }
}
