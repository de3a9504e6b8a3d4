/*
 * Handles the response to a room action and always completes with a SeatSelection whose selected
 * flag is set only for code "0". For a fixed set of pkType values, a successful response's data is
 * applied to ChatRoomState and broadcast to the room group, and a channel token parsed from
 * extraData is published as event 173.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.bean.AudioPkChannelToken;
import com.pelraria.busniess.chatroom.bean.SeatSelection;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.videochat.match.RandomMatchManager;

import org.json.JSONObject;

final class RoomActionCallback2 implements ResponseListener {

    final int pkType;

    final CompleteCallback callback;

    RoomActionCallback2(int pkType, CompleteCallback callback) {
        this.pkType = pkType;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        SeatSelection info = new SeatSelection();
        try {
            JSONObject json = new JSONObject(result);
            if (TextUtils.equals("0", json.optString("code"))) {
                info.selected = true;
                JSONObject data = json.optJSONObject("data");
                JSONObject extraData = json.optJSONObject("extraData");
                // Only types 0, 4, 6, 7, 11, 12 and 13 forward data; for other types success only
                // sets the flag.
                if (data != null && (pkType == 12 ||
                        pkType == 13 ||
                        pkType == 11 ||
                        pkType == 6 ||
                        pkType == 7 ||
                        pkType == 4 ||
                        pkType == 0)) {
                    if (pkType == 0) {
                        // For type 0 the random match is stopped before the data is forwarded.
                        RandomMatchManager.getInstance().stopMatch();
                    }
                    ChatRoomState.getInstance().forwardChatJson(data);
                    // The same data object is applied locally first and then sent to the group.
                    LiveMessageHelper.sendCustomMessageNoCallback(ChatRoomState.getInstance().getGroupId2(), data);
                    if (extraData != null) {
                        AudioPkChannelToken token = AudioPkChannelToken.parse(extraData);
                        // A null parse result posts no event.
                        if (token != null) {
                            EventDispatcher.getInstance().sendEventWithData(173, token);
                        }
                    }
                }
            } else {
                // On failure the server msg is shown to the user and selected stays false.
                UserErrorToaster.showErrorMessage(json.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path, including exceptions; an exception after the flag is set still
        // reports selected as true.
        if (callback != null) {
            callback.onComplete(info);
        }
    }
}
