/*
 * Extracts one airdrop node from a reply in which the node sits two levels deep, at
 * data.airdrop_info. If either level is missing, the code is not "0" or parsing throws,
 * onNodeInfoFailed is called with the reply's message field, or with an empty string if that field
 * was never read.
 */
package com.pelraria.busniess.airdrops.net;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class NodeInfoResponseListener implements ResponseListener {

    final AirdropsApi.NodeInfoListener callback;

    NodeInfoResponseListener(AirdropsApi.NodeInfoListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        AirdropsNodeBean node = null;
        String msg = "";
        if (!TextUtils.isEmpty(response)){
            try {
                JSONObject object = new JSONObject(response);
                String code = object.optString("code");
                msg = object.optString("message");
                if ("0".equals(code)) {
                    JSONObject dataObj = object.optJSONObject("data");
                    if (dataObj != null) {
                        // If data is present but lacks airdrop_info, the result is a failure even
                        // though code was "0".
                        JSONObject dataNode = dataObj.optJSONObject("airdrop_info");
                        if (dataNode != null) {
                            node = JsonUtils.fromJson(dataNode.toString(), AirdropsNodeBean.class);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (node != null) {
            if (callback != null) {
                callback.onNodeInfoLoaded(node);
            }
        } else {
            if (callback != null) {
                callback.onNodeInfoFailed(msg);
            }
        }
    }
}
