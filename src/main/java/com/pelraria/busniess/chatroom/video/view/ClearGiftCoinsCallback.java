/*
 * Once the clear-gift-coins request reports back, a local notice saying the current user cleared
 * this session's gift coins is built and appended to the owning listener's view. The message takes
 * room and group ids from the shared ChatRoomState and sender fields from XMParams.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.channel.XMParams;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;

import org.json.JSONObject;

/**
 * 清空礼物币数成功后，自定义的群消息处理
 */
class ClearGiftCoinsCallback implements CompleteCallback<Boolean> {

    final ClearGiftConfirmListener owner;

    ClearGiftCoinsCallback(ClearGiftConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Boolean success) {
        try {
            // A false result shows nothing. A null result fails on unboxing, and the catch below
            // absorbs it, so nothing is shown then either.
            if (success) {
                String roomId = ChatRoomState.getInstance().getRoomId2();
                String groupId = ChatRoomState.getInstance().getGroupId2();
                JSONObject msgJson = new JSONObject();
                // GiftSendListener and UserOptionsListener build their custom notices with this
                // same msgType and msgLiveType pair.
                msgJson.put("msgType", 8);
                msgJson.put("msgLiveType", 26);
                msgJson.put("fromAccId", XMParams.getAccountId());
                msgJson.put("fromInviteCode", XMParams.getInviteCode());
                msgJson.put("fromNickName", XMParams.getNickName());
                msgJson.put("content", XMParams.getNickName() + " 清空了本场礼物金币数");
                msgJson.put("roomId", roomId);
                MessageInfo messageInfo = LiveMessageHelper.buildCustomMessage(groupId, msgJson);
                owner.view.addMessage(messageInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
