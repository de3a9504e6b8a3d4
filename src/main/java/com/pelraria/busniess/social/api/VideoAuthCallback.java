/*
 * Reports the video-verification status query to a RequestCallback. Code "0" gives onSuccess with
 * an empty string. An empty body, any other code or a parse failure gives onError(-1, ""), with no
 * message in any of those cases.
 */
package com.pelraria.busniess.social.api;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/**
 * 查看视频认证接口回调
 */
final class VideoAuthCallback implements ResponseListener {
    final RequestCallback callback;

    VideoAuthCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onError(-1, "");
        }
    }
}
