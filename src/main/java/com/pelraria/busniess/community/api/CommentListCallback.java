/*
 * Parses the "data" array of a comment-page reply into CommentBean items. It delivers them as a
 * refresh or a load-more, depending on the pageType given at construction. Any non-"200" code,
 * missing array or parse error ends in onError(1, ""), whatever the page.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class CommentListCallback implements ResponseListener {

    final String pageType;
    final DynamicApi.DynamicListListener listener;

    CommentListCallback(String pageType, DynamicApi.DynamicListListener listener) {
        this.pageType = pageType;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            if ("200".equals(jSONObject.optString("code"))) {
                // If "data" is absent or not an array, optJSONArray returns null. The toString
                // call then throws, and the catch sends the result down the error route.
                String item = jSONObject.optJSONArray("data").toString();
                List<CommentBean> list = JsonUtils.parseList(item, CommentBean.class);
                // Page "1" is a refresh, any other page is a load-more.
                if ("1".equals(pageType)) {
                    if (listener != null) {
                        // The cursor argument is always empty in this callback.
                        listener.onRefresh("", list);
                        return;
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadMore("", list);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener != null) {
            listener.onError(1, "");
        }
    }
}
