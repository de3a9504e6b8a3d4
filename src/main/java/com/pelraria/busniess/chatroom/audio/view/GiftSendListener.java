/*
 * Turns a gift-send result into chat messages in the audio room container. onResultLoaded copies
 * gift, room and receiver fields into LiveMessageParams, converts them through MessageConverter
 * and adds the resulting message. When the result is marked selected, a local copy with a
 * different unread number is added first. A non-blank remark adds one more custom message under
 * the current account. Count changes are ignored.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.blindbox.callback.GiftCountListener;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.common.drawable.StringUtils2;

import org.json.JSONObject;

/**
 * 礼物发送监听
 */
class GiftSendListener implements GiftCountListener {

    final AudioViewContainer container;

    GiftSendListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onCountChanged(int count) {
    }

    @Override
    public void onResultLoaded(GiftSendInfo data) {
        try {
            LiveMessageParams info = new LiveMessageParams();
            info.setLiveMsgType(3);
            GiftEntity entity = data.getGift();
            info.setGiftId(entity.getCommodityId());
            info.setGiftNum(data.getState());
            info.setGiftType(entity.getGiftType());
            info.setGiftName(entity.getCommodityName());
            info.setGiftUrl(entity.getGiftUrl());
            info.setGiftExtraTips(data.getRemark());
            info.setLiveId(container.liveId);
            info.setRoomId(ChatRoomState.getInstance().getRoomId2());
            info.setAnchorAccId(ChatRoomState.getInstance().getAccId2());
            info.setTimes(data.getNum());
            info.setReward(data.getPrice());
            info.setHotValue(entity.getHotValue());
            // Receiver fields are set only when the result has receivers; the title, subtitle and
            // iconUrl slots are read as account id, invite code and nickname.
            if (data.getReceivers() != null) {
                info.setToAccId(data.getReceivers().title);
                info.setToInviteCode(data.getReceivers().subtitle);
                info.setToNickName(data.getReceivers().iconUrl);
            }
            // The blind-box name, flag and detail come from the result's animation URL, selected
            // flag and gift name.
            info.setBlindBoxName(data.getAnimUrl());
            info.setBlandBox(data.isSelected());
            info.setBlindBoxDetail(data.getGiftName());
            MessageInfo message = MessageConverter.buildLiveMessage(info);
            message.setUnreadNum(3);

            // For a selected result, the original is marked local before the copy is made. The
            // copy, with its own unread number, reaches the container ahead of the original.
            if (data.isSelected()) {
                message.setLocal(true);
                MessageInfo copy = message.copy();
                copy.setUnreadNum(58);
                container.addMessage(copy);
            }
            container.addMessage(message);

            // A blank remark adds nothing more. Otherwise every '#' is stripped from the remark,
            // and it is posted as a separate message built from JSON with the account manager's
            // id, invite code and nickname.
            if (!StringUtils2.isBlank(data.getRemark())) {
                JSONObject json = new JSONObject();
                json.put("msgType", 8);
                json.put("msgLiveType", 26);
                json.put("fromAccId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
                json.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
                json.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
                json.put("content", data.getRemark().replace("#", ""));
                json.put("roomId", ChatRoomState.getInstance().getRoomId2());
                message = LiveMessageHelper.buildMessageFromJson(json);
                container.addMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
