/*
 * Parses a feed page for a DynamicListListener without tagging the items. Code "200" delivers the
 * "feedList" array inside "data" as LoveStoryInfo items, together with the "callback" string from
 * "data". An empty or null refreshTag selects onRefresh and onError(1, ""); any other value
 * selects onLoadMore and onError(2, "").
 */
package com.pelraria.lovestory.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FeedPageHandler implements ResponseListener {
    final DynamicApi.DynamicListListener callback;
    final String refreshTag;

    FeedPageHandler(DynamicApi.DynamicListListener dynamicListListener, String refreshTag) {
        this.callback = dynamicListListener;
        this.refreshTag = refreshTag;
    }

    @Override
    public void onSuccess(String response) {
        // A null listener ends the call before any parsing.
        if (this.callback == null) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            if ("200".equals(jSONObject.optString("code"))) {
                JSONObject jSONObject2 = jSONObject.optJSONObject("data");
                // A missing "data" object or "feedList" array makes a later call throw, which ends
                // in the error branch below.
                JSONArray optJSONArray = jSONObject2.optJSONArray("feedList");
                String optString = jSONObject2.optString("callback");
                List<LoveStoryInfo> list = JsonUtils.fromJsonList(optJSONArray.toString(), LoveStoryInfo.class);
                if (TextUtils.isEmpty(this.refreshTag)) {
                    this.callback.onRefresh(optString, list);
                    return;
                } else {
                    this.callback.onLoadMore(optString, list);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(this.refreshTag)) {
            this.callback.onError(1, "");
        } else {
            this.callback.onError(2, "");
        }
    }
}
