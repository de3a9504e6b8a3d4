/*
 * Handles the reply to the grab red packet request made by RedPacketApi.fetchRedPacket. A JSON
 * reply with code "200" and a parsable "data" object goes to the callback's onSuccess. Every other
 * outcome calls onError with -1 and a message, then sends a report that includes the request
 * params and the raw reply.
 */
package com.pelraria.module.live.redpacket.api;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

final class CheckRedPacketCallback implements ResponseListener {
    final RequestCallback callback;
    final Map params;

    CheckRedPacketCallback(RequestCallback callback, Map params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(String content) {
        // Default error text, kept only when the reply is empty or fails to parse as JSON.
        String errMsg = "网络异常，请稍后再试~";
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                String code = jsonObject.optString("code");
                String message = jsonObject.optString("message");
                // Once the reply parses, the "message" field replaces the default even when that
                // field is missing, in which case errMsg becomes an empty string.
                errMsg = message;
                if ("200".equals(code)) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A missing "data" object throws here, and the catch sends the call down the
                    // error path.
                    RoomRedPacketBean redPacket = JsonUtils.fromJson(data.toString(), RoomRedPacketBean.class);
                    // A null callback or a null bean also falls through to onError and the report.
                    if (callback != null && redPacket != null) {
                        callback.onSuccess(redPacket);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (callback != null) {
            callback.onError(-1, errMsg);
        }
        ReportSender.sendInviteMessageReport(31, "sub_type_check_red_packet", errMsg, "params:" + JsonUtils.toJson(params) + ", result:" + content);
    }
}
