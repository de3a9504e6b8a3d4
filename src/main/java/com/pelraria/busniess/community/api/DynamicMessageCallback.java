/*
 * Parses a message-list response and routes it. Code "200" with a data array is parsed into
 * DynamicMessageInfo objects and sent to onRefreshed or onLoadedMore; any other outcome ends in
 * onFail.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.DynamicMessageInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息列表回调
 */
final class DynamicMessageCallback implements ResponseListener {

    /**
     * Filled from the page argument by DynamicApi2.fetchDynamicMessages, and used to choose
     * between refresh and load-more.
     */
    final String msgType;
    final DynamicApi2.DynamicMessageListener listener;

    DynamicMessageCallback(String msgType,
                           DynamicApi2.DynamicMessageListener listener) {
        this.msgType = msgType;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if ("200".equals(json.optString("code"))) {
                JSONArray array = json.optJSONArray("data");
                // A missing data array leaves array null, so toString throws and the catch falls
                // through to onFail.
                List<DynamicMessageInfo> messages = JsonUtils.parseList(array.toString(),
                        DynamicMessageInfo.class);
                // A value of "1" goes to onRefreshed, and any other value, such as "2", goes to
                // onLoadedMore.
                if ("1".equals(msgType)) {
                    if (listener != null) {
                        listener.onRefreshed(messages);
                        return;
                    }
                } else if (listener != null) {
                    listener.onLoadedMore(messages);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 其他失败情况
        if (listener != null) {
            listener.onFail();
        }
    }
}
