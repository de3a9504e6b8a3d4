/*
 * Turns the airdrop config reply into an AirdropsConfigBean. It succeeds only when the body is
 * non-empty, code is "0", data is an object and JsonUtils returns a bean. In every other case,
 * including a parse exception, onConfigFailed is called with an empty string.
 */
package com.pelraria.busniess.airdrops.net;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.airdrops.bean.AirdropsConfigBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class ConfigResponseListener implements ResponseListener {

    final AirdropsApi.AirdropsNodeListener callback;

    ConfigResponseListener(AirdropsApi.AirdropsNodeListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        AirdropsConfigBean configBean = null;
        if (!TextUtils.isEmpty(response)){
            try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                if ("0".equals(code)) {
                    JSONObject dataObj = object.optJSONObject("data");
                    if (dataObj != null) {
                        String data = dataObj.toString();
                        configBean = JsonUtils.fromJson(data, AirdropsConfigBean.class);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (configBean != null) {
            if (callback != null) {
                callback.onConfigLoaded(configBean);
            }
        } else {
            if (callback != null) {
                callback.onConfigFailed("");
            }
        }
    }
}
