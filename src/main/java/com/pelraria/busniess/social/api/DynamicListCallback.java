/*
 * Turns a user-post list response into DynamicInfo objects and reports them as either a refresh or
 * a load-more. The choice depends on the page index supplied by DynamicApi.fetchUserDynamics.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.api.DynamicApi.DynamicListListener;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户动态列表接口回调
 */
final class DynamicListCallback implements ResponseListener {

    final DynamicListListener callback;
    /**
     * Holds the page index string. "1" selects the refresh path; any other value, including null,
     * selects the load-more path.
     */
    final String type;

    DynamicListCallback(DynamicListListener callback, String type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onSuccess(String response) {
        // A null listener skips parsing altogether.
        if (callback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            // Success here is code "200", not the "0" used by the relation callbacks. A missing
            // data array throws on toString and is reported as an error.
            if ("200".equals(json.optString("code"))) {
                JSONArray data = json.optJSONArray("data");
                List<DynamicInfo> list = JsonUtils.parseList(data.toString(), DynamicInfo.class);
                if ("1".equals(type)) {
                    callback.onRefresh("", list);
                } else {
                    callback.onLoadMore("", list);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failures use kind 1 for a refresh and kind 2 for a load-more, each with an empty
        // message.
        if ("1".equals(type)) {
            callback.onError(1, "");
        } else {
            callback.onError(2, "");
        }
    }
}
