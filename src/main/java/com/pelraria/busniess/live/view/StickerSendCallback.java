/*
 * Sends a sticker change to the room's group as a custom message with msgType 8 and msgLiveType
 * 52. The message carries the room id, the sender's invite code and the sticker content string.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.im.group.LiveMessageHelper;

import org.json.JSONObject;

class StickerSendCallback implements LiveStickerView.StickerListener {
    final PublishView view;

    StickerSendCallback(PublishView publishView) {
        this.view = publishView;
    }

    @Override
    public void onStickerChange(String content) {
        try {
            JSONObject message = new JSONObject();
            message.put("msgType", 8);
            message.put("msgLiveType", 52);
            message.put("roomId", ChatRoomState.getInstance().getRoomId2());
            message.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            message.put("stickers", content);
            // Sent without a callback, so delivery is not confirmed. An exception while building
            // the JSON is only logged, and nothing is sent.
            LiveMessageHelper.sendCustomMessageNoCallback(ChatRoomState.getInstance().getGroupId2(), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
