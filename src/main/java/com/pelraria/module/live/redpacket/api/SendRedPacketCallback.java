/*
 * Handles the reply to RedPacketApi.sendRedPacket. A "200" code with a parsable "data" object goes
 * to onSuccess as the sent RoomRedPacketBean. Every other case calls onError with -1, then reports
 * the send params together with the raw reply.
 */
package com.pelraria.module.live.redpacket.api;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

final class SendRedPacketCallback implements ResponseListener {
    final RequestCallback callback;
    final Map params;

    SendRedPacketCallback(RequestCallback callback, Map params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(String content) {
        String errMsg = "网络异常，请稍后再试~";
        try {
            // Empty or unparsable content throws here, so the default network text is used as the
            // error.
            JSONObject jsonObject = new JSONObject(content);
            String code = jsonObject.optString("code");
            String message = jsonObject.optString("msg");
            // After a successful parse this holds the server's "msg", or an empty string if that
            // field is missing.
            errMsg = message;
            if ("200".equals(code)) {
                JSONObject data = jsonObject.optJSONObject("data");
                RoomRedPacketBean redPacket = JsonUtils.fromJson(data.toString(), RoomRedPacketBean.class);
                if (callback != null && redPacket != null) {
                    callback.onSuccess(redPacket);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onError(-1, errMsg);
        }
        // Reported under its own sub type, which keeps send failures apart from grab and open
        // failures.
        ReportSender.sendInviteMessageReport(31, "sub_type_send_red_packet", errMsg, "params:" + JsonUtils.toJson(params) + ", result:" + content);
    }
}
