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

final class TopicListCallback implements ResponseListener {

    final RequestCallback callback;

    TopicListCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject jSONObject = new JSONObject(data);
            if ("200".equals(jSONObject.optString("code"))) {
                // A missing or non-array "data" gives null here. toString then throws, and the
                // catch falls through to onError.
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

        // This is also reached for a "200" reply when the callback is null, and the check then
        // skips the call.
        if (callback != null) {
            callback.onError(-1, "");
        }
    }
}
