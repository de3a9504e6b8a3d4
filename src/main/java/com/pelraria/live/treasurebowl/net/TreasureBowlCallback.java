/*
 * Parses the treasure bowl status response and delivers either a TeasureBowlBean or an error to
 * the caller. This endpoint signals success with code "200" rather than "0".
 */
package com.pelraria.live.treasurebowl.net;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.live.treasurebowl.bean.TeasureBowlBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class TreasureBowlCallback implements ResponseListener {
    final RequestCallback callback;

    TreasureBowlCallback(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String response) {
        // A null bean is the single failure signal. Empty input, another code, an exception or a
        // null result from fromJson all leave it null and lead to onError(-1, "").
        TeasureBowlBean teasureBowlBean = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                if ("200".equals(json.optString("code"))) {
                    teasureBowlBean = JsonUtils.fromJson(json.optString("data"), TeasureBowlBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (teasureBowlBean != null) {
            RequestCallback requestCallback = this.callback;
            if (requestCallback != null) {
                requestCallback.onSuccess(teasureBowlBean);
            }
        } else {
            RequestCallback requestCallback2 = this.callback;
            if (requestCallback2 != null) {
                requestCallback2.onError(-1, "");
            }
        }
    }
}
