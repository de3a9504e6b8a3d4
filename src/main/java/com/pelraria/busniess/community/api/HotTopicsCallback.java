/*
 * Parses a topic-list reply. With code "200", the "data" array becomes a TopicBean list for
 * onSuccess. A different code, a missing array or a parse error reaches onError(-1, "").
 */
package com.pelraria.busniess.community.api;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class HotTopicsCallback implements ResponseListener {

    final RequestCallback callback;

    HotTopicsCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject jSONObject = new JSONObject(data);
            if ("200".equals(jSONObject.optString("code"))) {
                // optJSONArray gives null for an absent or non-array "data", and the toString call
                // then throws into the catch.
                String item = jSONObject.optJSONArray("data").toString();
                List<TopicBean> list = JsonUtils.parseList(item, TopicBean.class);
                if (callback != null) {
                    callback.onSuccess(list);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onError(-1, "");
        }
    }
}
