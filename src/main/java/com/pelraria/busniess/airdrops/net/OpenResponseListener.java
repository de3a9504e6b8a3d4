/*
 * Parses the reply to opening an airdrop. The reward under data.reward becomes the result, and
 * data.last_one decides the lastOne flag. When no reward is parsed, onOpenFailed receives the raw
 * code and message. Both are empty if the body was empty, and both keep the values read before any
 * exception. If code is "0" but data.reward is missing, the failure arrives with code "0".
 */
package com.pelraria.busniess.airdrops.net;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.airdrops.bean.AirdropsOpenBean;
import com.pelraria.common.drawable.JsonUtils;

import org.json.JSONObject;

final class OpenResponseListener implements ResponseListener {

    final AirdropsApi.OpenListener callback;

    OpenResponseListener(AirdropsApi.OpenListener callback) {
        this.callback = callback;
    }
    @Override
    public void onSuccess(String response) {
        AirdropsOpenBean openBean = null;
        String code = "";
        String msg = "";
        boolean lastOne = false;
        if (!TextUtils.isEmpty(response)){
            try {
                JSONObject object = new JSONObject(response);
                code = object.optString("code");
                msg = object.optString("message");

                if ("0".equals(code)) {
                    JSONObject dataObj = object.optJSONObject("data");
                    if (dataObj != null) {
                        JSONObject dataNode = dataObj.optJSONObject("reward");
                        if (dataNode != null) {
                            openBean = JsonUtils.fromJson(dataNode.toString(), AirdropsOpenBean.class);
                        }

                        // optInt falls back to 0, so a missing or non-numeric last_one leaves
                        // lastOne false; only the value 1 sets it.
                        int lastOneInt = dataObj.optInt("last_one", 0);
                        if (lastOneInt == 1) {
                            lastOne = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (openBean != null) {
            if (callback != null) {
                callback.onOpened(openBean, lastOne);
            }
        } else {
            if (callback != null) {
                callback.onOpenFailed(code, msg);
            }
        }
    }
}
