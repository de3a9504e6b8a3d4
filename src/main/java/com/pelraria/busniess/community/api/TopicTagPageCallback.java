/*
 * Parses a paged topic-tag reply. With code "200", "data" is parsed as a TopicTagBean list for
 * onSuccess. A different code passes the server's "msg" to onError(-1, msg).
 */
package com.pelraria.busniess.community.api;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class TopicTagPageCallback implements ResponseListener {

    final RequestCallback callback;

    TopicTagPageCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        List<TopicTagBean> result = null;
        // This stays null unless the code differs from "200". So a "200" reply whose data fails to
        // parse reports onError(-1, null).
        String msg = null;
        try {
            JSONObject jSONObject = new JSONObject(data);
            if ("200".equals(jSONObject.optString("code"))) {
                // "data" is taken as text, so the array's JSON string goes straight to parseList.
                String item = jSONObject.optString("data");
                if (item != null) {
                    result = JsonUtils.parseList(item, TopicTagBean.class);
                }
            } else {
                msg = jSONObject.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            if (result == null) {
                callback.onError(-1, msg);
            } else {
                callback.onSuccess(result);
            }
        }
    }
}
