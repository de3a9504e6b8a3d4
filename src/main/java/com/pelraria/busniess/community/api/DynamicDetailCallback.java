/*
 * Parses a post-detail reply. With code "200", the "data" object becomes a DynamicInfo passed to
 * onSuccess. Every other outcome reaches onError(-1, "").
 */
package com.pelraria.busniess.community.api;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class DynamicDetailCallback implements ResponseListener {

    final RequestCallback callback;

    DynamicDetailCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject jSONObject = new JSONObject(data);
            if ("200".equals(jSONObject.optString("code"))) {
                // A missing or non-object "data" gives null here. The toString call then throws,
                // and the catch leads to onError.
                JSONObject item = jSONObject.optJSONObject("data");
                DynamicInfo dynamicInfo = JsonUtils.parseObject(item.toString(), DynamicInfo.class);
                if (callback != null) {
                    callback.onSuccess(dynamicInfo);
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
