/*
 * Turns a red-packet detail reply into a RedPacketBean for a BeanListener. Only a non-empty reply
 * with code "200" is mapped, by handing the data text to JsonUtils. An empty reply, another code,
 * a parse error or a null result all end in onFailure with an empty message.
 */
package com.pelraria.redpacket.api;

import android.text.TextUtils;

import com.pelraria.busniess.redpacket.bean.RedPacketBean;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class RedPacketBeanCallback implements ResponseListener {
    final RedPacketApi.BeanListener callback;

    RedPacketBeanCallback(RedPacketApi.BeanListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        RedPacketBean redPacketBean = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String code = jsonObject.optString("code");
                if ("200".equals(code)) {
                    // getString throws when data is missing; the exception is caught below,
                    // redPacketBean stays null and onFailure follows.
                    redPacketBean = JsonUtils.fromJson(jsonObject.getString("data"), RedPacketBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (redPacketBean != null) {
            if (callback != null) {
                callback.onBean(redPacketBean);
            }
        } else {
            if (callback != null) {
                callback.onFailure("");
            }
        }
    }
}
