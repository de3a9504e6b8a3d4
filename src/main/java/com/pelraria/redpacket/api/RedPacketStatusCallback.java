/*
 * Reads a status reply into a type string and an isFinish flag for a StatusListener. A non-empty
 * type is the only test for success. A "200" reply whose data has a non-empty type triggers
 * onStatus, while an empty reply, another code, missing data or a parse error triggers onFailure
 * with an empty message.
 */
package com.pelraria.redpacket.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class RedPacketStatusCallback implements ResponseListener {
    final RedPacketApi.StatusListener callback;

    RedPacketStatusCallback(RedPacketApi.StatusListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        String type = "";
        boolean isFinish = false;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String code = jsonObject.optString("code");
                if ("200".equals(code)) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject != null) {
                        type = dataObject.optString("type");
                        // optBoolean returns false when isFinish is absent or not boolean-like, so
                        // a reply with only a type reports unfinished.
                        isFinish = dataObject.optBoolean("isFinish");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Success is judged by type alone; a "200" reply with an empty type still counts as
        // failure.
        if (!TextUtils.isEmpty(type)) {
            if (callback != null) {
                callback.onStatus(type, isFinish);
            }
        } else {
            if (callback != null) {
                callback.onFailure("");
            }
        }
    }
}
