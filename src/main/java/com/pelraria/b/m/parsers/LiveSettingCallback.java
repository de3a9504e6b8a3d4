/*
 * Parses the data field of a code "0" reply into a LiveSettingBean with JsonUtils and passes it to
 * a RequestCallback. A non-"0" code reports onError(-1, "").
 */
package com.pelraria.b.m.parsers;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.bean.LiveSettingBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class LiveSettingCallback implements ResponseListener {
    final RequestCallback callback;

    LiveSettingCallback(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            if ("0".equals(json.optString("code"))) {
                // data is read as a string, so an object value reaches JsonUtils as its JSON text.
                LiveSettingBean bean = JsonUtils.parseObject(json.optString("data"), LiveSettingBean.class);
                if (this.callback != null) {
                    this.callback.onSuccess(bean);
                    return;
                }
            }
            if (this.callback != null) {
                this.callback.onError(-1, "");
            }
        } catch (Exception e) {
            // An exception is only printed, and neither onSuccess nor onError follows.
            e.printStackTrace();
        }
    }
}
