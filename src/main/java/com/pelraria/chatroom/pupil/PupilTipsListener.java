/*
 * Turns the tips response into a Boolean: with code "0", a data.tips above 0 gives onSuccess(true)
 * and any other value gives onSuccess(false). Every other outcome gives onError(-1, "").
 */
package com.pelraria.chatroom.pupil;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/**
 * 师徒提示状态解析
 */

final class PupilTipsListener implements ResponseListener {

    final RequestCallback callback;

    PupilTipsListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if ("0".equals(jsonObject.optString("code"))) {
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    // optInt returns 0 for a missing or non-numeric tips, so {"tips":0} or no tips
                    // field both give false, while {"tips":2} gives true.
                    int tips = dataJson.optInt("tips");
                    if (callback != null) {
                        callback.onSuccess(tips > 0);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Covers an empty response, other codes, and exceptions from parsing or a missing data
        // object.
        if (callback != null) {
            callback.onError(-1, "");
        }
    }

}
