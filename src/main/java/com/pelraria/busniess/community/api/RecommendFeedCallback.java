/*
 * Parses one page of a feed reply into DynamicInfo items stamped with the reply's reqId, page and
 * source "1". It then calls onRefresh or onLoadMore, together with the next cursor from "data".
 * Whether the request's callbackId was empty decides both that choice and the error type: 1 for a
 * first page and 2 for a load-more. A non-"200" code, a missing "data" or "feedList", or a parse
 * failure takes the error route.
 */
package com.pelraria.busniess.community.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RecommendFeedCallback implements ResponseListener {

    final DynamicApi.DynamicListListener listener;

    final String callbackId;

    RecommendFeedCallback(DynamicApi.DynamicListListener listener, String callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onSuccess(String data) {
        // This check sits before the try, so no later path calls a null listener.
        if (listener == null) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(data);
            if ("200".equals(jSONObject.optString("code"))) {
                JSONObject item = jSONObject.optJSONObject("data");
                JSONArray array = item.optJSONArray("feedList");
                String callback = item.optString("callback");
                // reqId and page come from the top-level object, not from "data".
                String reqId = jSONObject.optString("reqId");
                String page = jSONObject.optString("page");
                List<DynamicInfo> list = JsonUtils.parseList(array.toString(), DynamicInfo.class);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setScrBatchid(reqId);
                    list.get(i).setScrPageno(page);
                    list.get(i).setScrPrisrc("1");
                }
                // An empty callback id means the first page was requested.
                if (TextUtils.isEmpty(callbackId)) {
                    listener.onRefresh(callback, list);
                } else {
                    listener.onLoadMore(callback, list);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, a failed request sent with cursor "" reports onError(1, ""), while one sent
        // with a non-empty cursor reports onError(2, "").
        if (TextUtils.isEmpty(callbackId)) {
            listener.onError(1, "");
        } else {
            listener.onError(2, "");
        }
    }
}
