/*
 * Parses a feed page for a DynamicListListener and tags each LoveStoryInfo with batch data before
 * delivery. The response's "reqId" and "page" go onto every item together with its 1-based
 * position. The "callback" string from "data" becomes the listener's first argument. An empty or
 * null refreshTag marks a refresh, any other value a load-more, and the error code follows the
 * same split.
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

final class FeedListHandler implements ResponseListener {
    final DynamicApi.DynamicListListener callback;
    final String refreshTag;

    FeedListHandler(DynamicApi.DynamicListListener dynamicListListener, String refreshTag) {
        this.callback = dynamicListListener;
        this.refreshTag = refreshTag;
    }

    @Override
    public void onSuccess(String response) {
        // With no listener there is nothing to report, so the response is not even parsed.
        if (this.callback == null) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            String optString = jSONObject.optString("code");
            String optString2 = jSONObject.optString("reqId");
            String optString3 = jSONObject.optString("page");
            if ("200".equals(optString)) {
                JSONObject jSONObject2 = jSONObject.optJSONObject("data");
                // A missing "data" object or "feedList" array makes a later call throw, which
                // lands in the catch and then the error branch.
                JSONArray optJSONArray = jSONObject2.optJSONArray("feedList");
                String optString4 = jSONObject2.optString("callback");
                List<LoveStoryInfo> list = JsonUtils.fromJsonList(optJSONArray.toString(), LoveStoryInfo.class);
                // Tag each item with batch data for reporting; the index is 1-based
                for (int i2 = 0; i2 < list.size(); i2++) {
                    LoveStoryInfo loveStoryInfo = list.get(i2);
                    loveStoryInfo.setPointIdType("type_30002");
                    // The item's id is overwritten with its own request id.
                    loveStoryInfo.setId(loveStoryInfo.getRequestId());
                    loveStoryInfo.setRespbatchid(optString2);
                    loveStoryInfo.setBatchpgnum(optString3);
                    loveStoryInfo.setBatchidx(String.valueOf(i2 + 1));
                }
                // Example: a null or "" refreshTag goes to onRefresh, while a non-empty tag goes
                // to onLoadMore; both receive the same callback string and tagged list.
                if (TextUtils.isEmpty(this.refreshTag)) {
                    this.callback.onRefresh(optString4, list);
                    return;
                } else {
                    this.callback.onLoadMore(optString4, list);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failure codes mirror the branch above: 1 for a refresh and 2 for a load-more.
        if (TextUtils.isEmpty(this.refreshTag)) {
            this.callback.onError(1, "");
        } else {
            this.callback.onError(2, "");
        }
    }
}
