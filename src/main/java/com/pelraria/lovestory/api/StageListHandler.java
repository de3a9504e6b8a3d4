/*
 * Parses a stage-list response for a RequestCallback. Code "200" converts the "list" string inside
 * "data" into LoveStoryStageInfo items for onSuccess. Other codes, or exceptions, call onError(-1,
 * "").
 */
package com.pelraria.lovestory.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.lovestory.bean.LoveStoryStageInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class StageListHandler implements ResponseListener {
    final RequestCallback callback;

    StageListHandler(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            if ("200".equals(jSONObject.optString("code"))) {
                // The list sits one level down under "data" rather than being "data" itself; a
                // missing "data" object throws here and ends in onError.
                List stageList = JsonUtils.fromJsonList(jSONObject.optJSONObject("data").optString("list"), LoveStoryStageInfo.class);
                if (this.callback != null) {
                    this.callback.onSuccess(stageList);
                    return;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onError(-1, "");
        }
    }
}
