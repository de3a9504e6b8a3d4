/*
 * Parses the reply for an order's detail. Success needs a non-empty body, code "0" and an object
 * under data. On failure, the callback gets the reply's message field; it is empty when the body
 * was empty or failed to parse before that field was read.
 */
package com.pelraria.busniess.airdrops.net;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.airdrops.bean.AirdropsDetailBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class DetailResponseListener implements ResponseListener {

    final AirdropsApi.DetailListener callback;

    DetailResponseListener(AirdropsApi.DetailListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        AirdropsDetailBean detail = null;
        String msg = "";
        if (!TextUtils.isEmpty(response)){
            try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                // Read before the code check, so a reply with a non-zero code still reports its
                // server message to onDetailFailed.
                msg = object.optString("message");
                if ("0".equals(code)) {
                    JSONObject dataObj = object.optJSONObject("data");
                    if (dataObj != null) {
                        String data = dataObj.toString();
                        detail = JsonUtils.fromJson(data, AirdropsDetailBean.class);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (detail != null) {
            if (callback != null) {
                callback.onDetailLoaded(detail);
            }
        } else {
            if (callback != null) {
                callback.onDetailFailed(msg);
            }
        }
    }
}
