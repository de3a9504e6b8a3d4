/*
 * Turns a chatroom-list reply into a list for a ResultCallback. onSuccess reads code and msg; on
 * code "0" it builds a list led by an RtcChannelInfo with channel type 1, appends each data entry
 * parsed by LiveRoomApi.parseRoomInfo, and passes the list to onResult. A non-zero code or a parse
 * error ends in onFail with msg or the fallback text; with a null callback nothing is delivered.
 */
package com.pelraria.b.m.callbacks;

import java.util.ArrayList;
import java.util.List;

import com.pelraria.net.ResponseListener;
import com.pelraria.chatroom.callback.ResultCallback;
import com.pelraria.busniess.chatroom.bean.RtcChannelInfo;

import org.json.JSONArray;
import org.json.JSONObject;

final class ChatroomListParser implements ResponseListener {
    final ResultCallback callback;

    ChatroomListParser(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(String response) {
        // This stays the failure text when the reply is not JSON, because the exception skips the
        // msg read below.
        String message = "网络异常!";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            message = json.optString("msg", "网络异常!");
            if ("0".equals(code)) {
                List list = new ArrayList<>();
                RtcChannelInfo rtcChannelInfo = new RtcChannelInfo();
                rtcChannelInfo.setChannelType(1);
                list.add(rtcChannelInfo);
                JSONArray data = json.optJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        list.add(LiveRoomApi.parseRoomInfo(data.optJSONObject(i)));
                    }
                }
                // only the header item was added
                if (list.size() == 1) {
                    list.clear();
                }
                if (this.callback != null) {
                    this.callback.onResult(list);
                    // Returning here keeps the success path from also reaching onFail below.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onFail(message);
        }
    }
}
