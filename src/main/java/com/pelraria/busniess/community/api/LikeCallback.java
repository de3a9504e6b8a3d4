/*
 * Maps a post-action response onto the ActionListener. Code "200" calls onSuccess, while any other
 * code or a body that does not parse as JSON calls onFail.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/**
 * 动态相关操作
 */
final class LikeCallback implements ResponseListener {

    final DynamicActionApi.ActionListener listener;

    LikeCallback(DynamicActionApi.ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("200".equals(json.optString("code"))) {
                // 成功
                if (listener != null) {
                    listener.onSuccess();
                    // Returning here stops onFail below from also firing after a success.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 其他失败情况
        if (listener != null) {
            listener.onFail();
        }
    }
}
