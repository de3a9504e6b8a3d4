/*
 * Parses the reply to the red packet detail request into a RedPacketBean and passes it to a
 * BeanListener.
 */
package com.pelraria.module.live.redpacket.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.redpacket.bean.RedPacketBean;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.redpacket.api.RedPacketApi.BeanListener;

import org.json.JSONObject;

final class RedPacketDetailCallback implements ResponseListener {
    final BeanListener listener;

    RedPacketDetailCallback(BeanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            // On code "200" the listener gets whatever JsonUtils parses from the "data" string. No
            // failure is reported, even if that result is null.
            if ("200".equals(jsonObject.optString("code"))) {
                RedPacketBean redPacketBean = JsonUtils.fromJson(jsonObject.optString("data"), RedPacketBean.class);
                if (listener != null) {
                    listener.onBean(redPacketBean);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty, malformed or non-"200" replies call onFailure with an empty message and send no
        // report.
        if (listener != null) {
            listener.onFailure("");
        }
    }
}
