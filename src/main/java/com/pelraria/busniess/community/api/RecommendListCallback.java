/*
 * Parses a recommendation-list reply into DynamicRecommendInfo items and passes them, with a
 * cursor, to onRecommendList. A different code, a missing array or a parse error calls onFail.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.DynamicRecommendInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class RecommendListCallback implements ResponseListener {

    final RecommendApi.RecommendListener listener;

    RecommendListCallback(RecommendApi.RecommendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject jSONObject = new JSONObject(data);
            // Success here requires a "code" of "1", not "200" as in the other callbacks of this
            // package.
            if ("1".equals(jSONObject.optString("code"))) {
                String item = jSONObject.optJSONArray("data").toString();
                List<DynamicRecommendInfo> list = JsonUtils.parseList(item, DynamicRecommendInfo.class);
                // The cursor is read from the top-level object, not from inside "data".
                String callback = jSONObject.optString("callback");
                if (listener != null) {
                    listener.onRecommendList(callback, list);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onFail();
        }
    }
}
