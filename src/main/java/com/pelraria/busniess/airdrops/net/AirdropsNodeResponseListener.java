/*
 * Parses the reply to a join request. A node counts as delivered only when code is "0" and data is
 * an object. Any parse exception, including one from an empty body, is caught and ends in
 * onNodeFailed with an empty message; the reply's msg field is read but never passed on.
 */
package com.pelraria.busniess.airdrops.net;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class AirdropsNodeResponseListener implements ResponseListener {

    final int airdropsType;
    final AirdropsApi.AirdropsNodeListener callback;

    AirdropsNodeResponseListener(int airdropsType, AirdropsApi.AirdropsNodeListener callback) {
        this.airdropsType = airdropsType;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        AirdropsNodeBean node = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String errno = jsonObject.optString("code");
            String errmsg = jsonObject.optString("msg");
            if ("0".equals(errno)) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null) {
                    node = JsonUtils.fromJson(dataObject.toString(), AirdropsNodeBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (node != null) {
            // A type of 0 in the reply is treated as unset. For example, a request made with
            // airdropsType 3 whose reply has type 0 delivers a node with type 3.
            if (node.getAirdropsType() == 0) {
                node.setAirdropsType(airdropsType);
            }
            if (callback != null) {
                callback.onNodeLoaded(node);
            }
        } else {
            if (callback != null) {
                callback.onNodeFailed("");
            }
        }
    }
}
