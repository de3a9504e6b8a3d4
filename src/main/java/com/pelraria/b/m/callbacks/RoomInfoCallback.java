/*
 * Parses a chat room summary with LiveJsonParser and passes it to onLoaded on code "0"; otherwise
 * it reports an error text through onError.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.bean.ChatRoomSimpleInfoBean;
import com.pelraria.chatroom.callback.ChatRoomInfoCallback;
import com.pelraria.b.m.parsers.LiveJsonParser;

import org.json.JSONObject;

final class RoomInfoCallback implements ResponseListener {

    final ChatRoomInfoCallback callback;

    RoomInfoCallback(ChatRoomInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        // Default text kept when the body is not valid JSON.
        String error = "网络异常!";
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            // Read before the code check, so a non-"0" code reports the server msg, or the default
            // when msg is missing.
            error = json.optString("msg", "网络异常!");
            if ("0".equals(code)) {
                JSONObject data = json.optJSONObject("data");
                // A null data object is passed to the parser as is.
                ChatRoomSimpleInfoBean roomInfoBean = LiveJsonParser.parseChatRoomSimpleInfo(data);
                if (callback != null) {
                    callback.onLoaded(roomInfoBean);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onError(error);
        }
    }
}
