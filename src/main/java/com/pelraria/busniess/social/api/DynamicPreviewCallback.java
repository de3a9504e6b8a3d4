/*
 * Reads a user's post count and preview image URLs from the home-page response and passes them to
 * DynamicApi.PreviewCallback. It calls onFail instead when the code is not "200" or when parsing
 * throws.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户动态预览接口回调
 */
final class DynamicPreviewCallback implements ResponseListener {

    final DynamicApi.PreviewCallback callback;

    DynamicPreviewCallback(DynamicApi.PreviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("200".equals(json.optString("code"))) {
                JSONObject data = json.optJSONObject("data");
                // postCounter falls back to 0 when absent.
                int count = data.optInt("postCounter");
                // A missing previewImages array makes toString throw. The whole response is then
                // treated as failed rather than yielding an empty URL list.
                JSONArray urlsArray = data.optJSONArray("previewImages");
                List<String> urls = JsonUtils.parseList(urlsArray.toString(), String.class);
                if (callback != null) {
                    callback.onPreview(count, urls);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFail();
        }
    }
}
