/*
 * Parses one page of a feed reply into DynamicInfo items, stamps each item with paging and source
 * values, and passes the list to a DynamicListListener. The callbackId sent with the request
 * decides the route: an empty id leads to a refresh or to error type 1, and any other id leads to
 * a load-more or to error type 2. A non-"200" code, a missing "data" or "feedList", or a parse
 * failure all take the error route.
 */
package com.pelraria.busniess.community.api;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ChannelDynamicsCallback implements ResponseListener {

    final DynamicApi.DynamicListListener listener;

    final String callbackId;

    ChannelDynamicsCallback(DynamicApi.DynamicListListener listener, String callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onSuccess(String data) {
        try {
            // The listener is checked before parsing, so the error calls after the catch need no
            // null check of their own.
            if (listener == null) {
                return;
            }
            JSONObject jSONObject = new JSONObject(data);
            if ("200".equals(jSONObject.optString("code"))) {
                JSONObject item = jSONObject.optJSONObject("data");
                JSONArray array = item.optJSONArray("feedList");
                // The next-page cursor comes from inside "data", while reqId and page are read
                // from the top-level object.
                String callback = item.optString("callback");
                String reqId = jSONObject.optString("reqId");
                String page = jSONObject.optString("page");
                List<DynamicInfo> list = JsonUtils.parseList(array.toString(), DynamicInfo.class);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setScrBatchid(reqId);
                    list.get(i).setScrPageno(page);
                    // Items from this feed are stamped with source "2". RecommendFeedCallback
                    // stamps "1", and TopicDynamicsCallback leaves the value unset.
                    list.get(i).setScrPrisrc("2");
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
        if (TextUtils.isEmpty(callbackId)) {
            listener.onError(1, "");
        } else {
            listener.onError(2, "");
        }
    }
}
