/*
 * Parses one story's detail for a RequestCallback: code "200" converts the "data" object into a
 * LoveStoryInfo and passes it to onSuccess.
 */
package com.pelraria.lovestory.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class StoryDetailHandler implements ResponseListener {
    final RequestCallback callback;

    StoryDetailHandler(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            if ("200".equals(jSONObject.optString("code"))) {
                LoveStoryInfo loveStoryInfo = JsonUtils.fromJson(jSONObject.optJSONObject("data").toString(), LoveStoryInfo.class);
                if (this.callback != null) {
                    this.callback.onSuccess(loveStoryInfo);
                    return;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every failure reports the same fixed message, whether it is a non-"200" code, a missing
        // "data" object or bad JSON, so the caller cannot tell these cases apart.
        if (this.callback != null) {
            this.callback.onError(-1, "该条动态已被删除");
        }
    }
}
