/*
 * Once the live-flag request answers, adds a custom message to the container saying that the
 * current user cleared this session's gift coins. Nothing is added when the flag is false. Room
 * and group ids come from the shared ChatRoomState singleton, and the sender fields come from
 * XMParams.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.channel.XMParams;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.im.group.LiveMessageHelper;

import org.json.JSONObject;

/**
 * 清空本场礼物回调
 */
class ClearGiftCountCallback implements CompleteCallback<Boolean> {

    final ClearGiftConfirmListener holder;

    ClearGiftCountCallback(ClearGiftConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(Boolean isOpening) {
        try {
            // Unboxing a null Boolean throws NullPointerException here, and the catch below
            // absorbs it, so a null answer adds no message.
            if (isOpening) {
                String roomId = ChatRoomState.getInstance().getRoomId2();
                String groupId = ChatRoomState.getInstance().getGroupId2();
                JSONObject message = new JSONObject();
                message.put("msgType", 8);
                message.put("msgLiveType", 26);
                message.put("fromAccId", XMParams.getAccountId());
                message.put("fromInviteCode", XMParams.getInviteCode());
                message.put("fromNickName", XMParams.getNickName());
                message.put("content", XMParams.getNickName() + " 清空了本场礼物金币数");
                message.put("roomId", roomId);
                // The message is built against the group id, while the room id travels inside the
                // JSON body.
                MessageInfo info = LiveMessageHelper.buildCustomMessage(groupId, message);
                holder.container.addMessage(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
