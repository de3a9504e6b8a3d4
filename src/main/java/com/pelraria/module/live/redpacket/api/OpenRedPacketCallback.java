/*
 * Handles the reply to RedPacketApi.openRedPacket. A "200" code with a parsable "data" object is
 * passed to onSuccess as a RoomRedPacketBean. Anything else calls onError with -1 and the server
 * text, then reports the params and the raw reply.
 */
package com.pelraria.module.live.redpacket.api;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.common.drawable.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

final class OpenRedPacketCallback implements ResponseListener {
    final RequestCallback callback;
    final Map params;

    OpenRedPacketCallback(RequestCallback callback, Map params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(String content) {
        String errMsg = "网络异常，请稍后再试~";
        try {
            // Null, empty or malformed content throws here, which keeps the default error text.
            JSONObject jsonObject = new JSONObject(content);
            String code = jsonObject.optString("code");
            String message = jsonObject.optString("msg");
            // Read from "msg"; a parsed reply without that field leaves errMsg empty.
            errMsg = message;
            if ("200".equals(code)) {
                JSONObject data = jsonObject.optJSONObject("data");
                // A missing "data" object throws and is handled like any other failure.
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
        ReportSender.sendInviteMessageReport(31, "sub_type_open_red_packet", errMsg, "params:" + JsonUtils.toJson(params) + ", result:" + content);
    }
}
