package com.pelraria.busniess.community.api;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class TopicTagDetailCallback implements ResponseListener {

    final RequestCallback callback;

    TopicTagDetailCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Empty input, a non-200 code, a missing "data" object or a parse error end in onError(-1, "").
     */
    @Override
    public void onSuccess(String data) {
        if (TextUtils.isEmpty(data)) {
            if (callback != null) {
                callback.onError(-1, "");
            }
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(data);
            if ("200".equals(jSONObject.optString("code"))) {
                JSONObject item = jSONObject.optJSONObject("data");

                // optJSONObject returns null when "data" is absent or not an object, which ends in
                // onError.
                if (item != null) {
                    TopicTagBean result = JsonUtils.parseObject(item.toString(), TopicTagBean.class);
                    if (callback != null) {
                        callback.onSuccess(result);
                        return;
                    }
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
