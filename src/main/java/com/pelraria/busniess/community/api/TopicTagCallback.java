/*
 * Parses a topic-list response into TopicTagBean objects via JsonUtils.parseList and hands them to
 * RequestCallback.onSuccess. Any other outcome calls onError with -1 and an empty message.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择话题
 */
final class TopicTagCallback implements ResponseListener {

    final RequestCallback listener;

    TopicTagCallback(RequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("200".equals(json.optString("code"))) {
                JSONArray array = json.optJSONArray("data");
                // The data array is parsed again from its string form. A missing array leaves
                // array null, and the resulting exception leads to onError.
                List<TopicTagBean> dataList = JsonUtils.parseList(array.toString(), TopicTagBean.class);
                if (listener != null) {
                    listener.onSuccess(dataList);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 其他失败情况
        if (listener != null) {
            listener.onError(-1, "");
        }
    }
}
