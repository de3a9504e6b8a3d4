/*
 * Runs after a successful game invite to add a local tips message for the current game round to
 * the single chat. It builds the message from GameRoundApi.roundId and adds it to the C2C chat
 * manager. It then saves the same TIM message into the partner's C2C conversation under the user's
 * invite code. A blank round id makes it do nothing.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.account.im.AccountManager;
import com.pelraria.b.gameround.GameRoundApi;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

/**
 * 延迟保存本地tips消息的Runnable。
 */
class SendTipsRunnable implements Runnable {
    final InviteCallback owner;

    SendTipsRunnable(InviteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The static round id is read at run time rather than taken from the game id the invite
        // callback received, so the value current after the one-second delay is the one used.
        String gameId = GameRoundApi.roundId;
        if (!StringUtils2.isBlank(gameId)) {
            MessageParams params = new MessageParams();
            params.setTips(gameId);
            params.setChildTipsType(-1);
            params.setShowConversation(true);
            MessageInfo localMessage = MessageConverter.buildTipsMessage(params);
            localMessage.setUnreadCount(256);
            localMessage.setSendStatus(-1);
            localMessage.setExtra(gameId);
            C2CChatManager.getInstance().addMessage(localMessage);
            TIMMessage message = localMessage.getTimMessage();
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, owner.activity.chatInfo.getId());
            conversation.saveMessage(message, AccountManager.getInstance(owner.activity.currentActivity).getInviteCode(), true);
        }
    }
}
