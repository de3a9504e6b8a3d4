/*
 * Parses a comment-list response for a DynamicListListener, passing an empty string as the first
 * argument. The constructor's type chooses the delivery: "1" means onRefresh, any other value
 * onLoadMore. A non-"200" code or any exception reaches onError(1, "").
 */
package com.pelraria.lovestory.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class CommentListHandler implements ResponseListener {
    /**
     * Compared against the literal "1", so null counts as a load-more.
     */
    final String type;
    final DynamicApi.DynamicListListener callback;

    CommentListHandler(String type, DynamicApi.DynamicListListener dynamicListListener) {
        this.type = type;
        this.callback = dynamicListListener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            if ("200".equals(jSONObject.optString("code"))) {
                // optJSONArray returns null when "data" is absent or not an array, and toString on
                // it then throws into the catch below.
                List<LoveStoryCommentInfo> commentList = JsonUtils.fromJsonList(jSONObject.optJSONArray("data").toString(), LoveStoryCommentInfo.class);
                if ("1".equals(this.type)) {
                    if (this.callback != null) {
                        this.callback.onRefresh("", commentList);
                        return;
                    }
                    return;
                } else if (this.callback != null) {
                    this.callback.onLoadMore("", commentList);
                    return;
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onError(1, "");
        }
    }
}
