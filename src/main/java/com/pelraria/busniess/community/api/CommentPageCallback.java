/*
 * Turns a comment-page reply into a CommentBean list. Page "1" goes to onRefresh and any other
 * pageType goes to onLoadMore, both with an empty cursor. A wrong code, a missing "data" array or
 * a parse failure all report onError(1, "").
 */
package com.pelraria.busniess.community.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class CommentPageCallback implements ResponseListener {

    final String pageType;

    final DynamicApi.DynamicListListener listener;

    CommentPageCallback(String pageType, DynamicApi.DynamicListListener listener) {
        this.pageType = pageType;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject jSONObject = new JSONObject(data);
            if ("200".equals(jSONObject.optString("code"))) {
                // A null result from optJSONArray makes toString throw, which leads through the
                // catch to the error call.
                String item = jSONObject.optJSONArray("data").toString();
                List<CommentBean> list = JsonUtils.parseList(item, CommentBean.class);
                // Page "1" is a refresh, any other page is a load-more.
                if ("1".equals(pageType)) {
                    if (listener != null) {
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

        // The error type stays 1 even when a load-more page failed.
        if (listener != null) {
            listener.onError(1, "");
        }
    }
}
