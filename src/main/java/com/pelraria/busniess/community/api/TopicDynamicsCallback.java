/*
 * Parses one page of a topic feed reply into DynamicInfo items stamped with the reply's reqId and
 * page. It then calls onRefresh or onLoadMore, together with the next cursor taken from "data". An
 * empty callbackId marks a first page and a non-empty one marks a load-more, which also decides
 * the error type, 1 or 2. A non-"200" code, a missing "data" or "feedList", or a parse failure
 * takes the error route.
 */
package com.pelraria.busniess.community.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class TopicDynamicsCallback implements ResponseListener {

    final DynamicApi.DynamicListListener listener;

    final String callbackId;

    TopicDynamicsCallback(DynamicApi.DynamicListListener listener, String callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onSuccess(String data) {
        // The null check comes before parsing, so the error calls at the end can call the listener
        // directly.
        if (listener == null) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(data);
            if ("200".equals(jSONObject.optString("code"))) {
                JSONObject item = jSONObject.optJSONObject("data");
                JSONArray array = item.optJSONArray("feedList");
                String callback = item.optString("callback");
                // reqId and page are read from the top-level object, while "feedList" and
                // "callback" come from "data".
                String reqId = jSONObject.optString("reqId");
                String page = jSONObject.optString("page");
                List<DynamicInfo> list = JsonUtils.parseList(array.toString(), DynamicInfo.class);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setScrBatchid(reqId);
                    // Unlike the other feed callbacks in this package, this one stamps no source
                    // value on the items.
                    list.get(i).setScrPageno(page);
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
        // A failed first page reports type 1, and a failed load-more reports type 2.
        if (TextUtils.isEmpty(callbackId)) {
            listener.onError(1, "");
        } else {
            listener.onError(2, "");
        }
    }
}
