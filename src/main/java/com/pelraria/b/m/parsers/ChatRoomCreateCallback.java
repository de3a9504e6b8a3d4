/*
 * Handles the chat room creation reply. On code "0", LiveJsonParser parses the data object into a
 * ChatRoomCreateInfoBean for onCreated; every other outcome falls through to onCreatedIds with the
 * code and message gathered so far.
 */
package com.pelraria.b.m.parsers;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;

import org.json.JSONObject;

final class ChatRoomCreateCallback implements ResponseListener {
    final com.pelraria.chatroom.callback.ChatRoomCreateCallback listener;

    ChatRoomCreateCallback(com.pelraria.chatroom.callback.ChatRoomCreateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonData) {
        String code = "";
        // This is the fallback message: optString with this default keeps it when the reply has no
        // msg key, and it is never replaced when parsing fails.
        String msg = "网络异常!";
        try {
            JSONObject json = new JSONObject(jsonData);
            code = json.optString("code");
            msg = json.optString("msg", msg);
            if ("0".equals(code)) {
                ChatRoomCreateInfoBean bean = LiveJsonParser.parseChatRoomCreateInfo(json.optJSONObject("data"));
                if (this.listener != null) {
                    this.listener.onCreated(bean);
                    // Returning here keeps a success from also reaching the failure call below.
                    return;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.listener != null) {
            // The listener's second method takes the failure (code, message). For a parsed body
            // this carries the server code. For an unparseable body the code is "".
            this.listener.onCreatedIds(code, msg);
        }
    }
}
