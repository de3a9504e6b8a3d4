/*
 * Interprets the publish response. Success needs code "200" and a non-empty requestId inside data.
 * Everything else ends in onFail with a fixed message, including a missing data object or a body
 * that does not parse.
 */
package com.pelraria.busniess.community.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

/**
 * 这里处理 发布动态
 */
final class PublishCallback implements ResponseListener {

    final PublishApi.PublishListener listener;

    PublishCallback(PublishApi.PublishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        // 反馈
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            if ("200".equals(code)) {
                // code==200
                JSONObject data = json.optJSONObject("data");
                // A missing data object leaves data null, so this call throws and the catch leads
                // to onFail. An empty requestId also counts as failure, even with code "200".
                if (!TextUtils.isEmpty(data.optString("requestId"))) {
                    if (listener != null) {
                        listener.onSuccess();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 其他失败情况
        if (listener != null) {
            listener.onFail("网络异常，稍后再试~");
        }
    }
}
