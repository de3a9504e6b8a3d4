/*
 * Parses a single-comment response for a CommentResultListener, with three outcomes. Code "200"
 * parses "data" into a LoveStoryCommentInfo for onSuccess, "4031" calls onNotAllowed, and anything
 * else calls onFail with the server's "msg". A parse failure, including a missing "data" object,
 * fails with a fixed network-error message instead.
 */
package com.pelraria.lovestory.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class CommentInfoHandler implements ResponseListener {
    final DynamicApi.CommentResultListener callback;

    CommentInfoHandler(DynamicApi.CommentResultListener commentResultListener) {
        this.callback = commentResultListener;
    }

    @Override
    public void onSuccess(String response) {
        String errorMsg;
        try {
            JSONObject jSONObject = new JSONObject(response);
            String optString = jSONObject.optString("code");
            if ("200".equals(optString)) {
                LoveStoryCommentInfo commentInfo = JsonUtils.fromJson(jSONObject.optJSONObject("data").toString(), LoveStoryCommentInfo.class);
                if (this.callback != null) {
                    this.callback.onSuccess(commentInfo);
                    return;
                }
            } else if ("4031".equals(optString) && this.callback != null) {
                this.callback.onNotAllowed();
                return;
            }
            errorMsg = jSONObject.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = "网络异常，请稍后再试~";
        }
        if (this.callback != null) {
            this.callback.onFail(errorMsg);
        }
    }
}
