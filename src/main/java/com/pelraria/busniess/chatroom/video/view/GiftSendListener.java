/*
 * Turns a finished gift send into chat messages on the video live view. The send info and gift
 * entity are copied into a LiveMessageParams body, the room ids come from ChatRoomState, and
 * MessageConverter builds the message. A blind-box send adds a duplicate ahead of the normal one
 * in the same batch. A non-blank remark adds a separate custom notice after the batch.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.busniess.blindbox.callback.GiftCountListener;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class GiftSendListener implements GiftCountListener {

    final BaseVideoLiveView view;

    GiftSendListener(BaseVideoLiveView view) {
        this.view = view;
    }

    /**
     * Count changes are ignored, and only the final result produces messages.
     */
    @Override
    public void onCountChanged(int count) {

    }

    @Override
    public void onResultLoaded(GiftSendInfo sendInfo) {
        try {
            //拼装礼物消息
            LiveMessageParams body = new LiveMessageParams();
            body.setLiveMsgType(3);
            GiftEntity entity = sendInfo.getGift();
            body.setGiftId(entity.getCommodityId());
            // The gift number comes from getState and the times value from getNum, mapped as the
            // send info exposes them.
            body.setGiftNum(sendInfo.getState());
            body.setGiftType(entity.getGiftType());
            body.setGiftName(entity.getCommodityName());
            body.setGiftUrl(entity.getGiftUrl());
            body.setGiftExtraTips(sendInfo.getRemark());
            body.setLiveId(ChatRoomState.getInstance().getLiveId());
            body.setRoomId(ChatRoomState.getInstance().getRoomId2());
            body.setAnchorAccId(ChatRoomState.getInstance().getAccId2());
            body.setTimes(sendInfo.getNum());
            body.setReward(sendInfo.getPrice());
            body.setHotValue(entity.getHotValue());
            // The receiver fields are used as they stand: title is the account id, subtitle is the
            // invite code and iconUrl is the nickname. A null receiver leaves all three unset.
            if (sendInfo.getReceivers() != null) {
                body.setToAccId(sendInfo.getReceivers().title);
                body.setToInviteCode(sendInfo.getReceivers().subtitle);
                body.setToNickName(sendInfo.getReceivers().iconUrl);
            }
            body.setBlindBoxName(sendInfo.getAnimUrl());
            body.setBlandBox(sendInfo.isSelected());
            body.setBlindBoxDetail(sendInfo.getGiftName());
            MessageInfo messageInfo = MessageConverter.buildLiveMessage(body);
            // The normal message is marked with unread number 3, and the blind-box copy below is
            // given 58.
            messageInfo.setUnreadNum(3);
            List<MessageInfo> compositeMsgList = new ArrayList<>();
            // For a blind box the message is flagged local before it is copied, so the copy
            // carries the flag too. The copy goes into the list first and shows ahead of the
            // normal message, for example [copy(58), original(3)].
            if (sendInfo.isSelected()) {
                //优先展示盲盒
                messageInfo.setLocal(true);
                //盲盒额外复制一条消息
                MessageInfo blindBoxMsg = messageInfo.copy();
                blindBoxMsg.setUnreadNum(58);
                compositeMsgList.add(blindBoxMsg);
            }
            compositeMsgList.add(messageInfo);
            // Both messages go in one call so they stay together and in order.
            view.addMessages(compositeMsgList);
            // Blank remarks add no second message. Any other remark becomes a custom notice from
            // the current account.
            if (!StringUtils.isBlank(sendInfo.getRemark())) {
                JSONObject msgJson = new JSONObject();
                msgJson.put("msgType", 8);
                msgJson.put("msgLiveType", 26);
                msgJson.put("fromAccId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
                msgJson.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
                msgJson.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
                // Every '#' is stripped from the remark, so "a#b#" shows as "ab".
                msgJson.put("content", sendInfo.getRemark().replace("#", ""));
                msgJson.put("roomId", ChatRoomState.getInstance().getRoomId2());
                MessageInfo lightInfo = LiveMessageHelper.buildMessageFromJson(msgJson);
                view.addMessage(lightInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
