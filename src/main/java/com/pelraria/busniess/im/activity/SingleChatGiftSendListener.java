/*
 * Sends a red packet message to the current one-to-one chat with the dialog's amount, count and
 * message. It fills in the chat's id, accId, name and head url, then hides the activity's gift
 * panel. The activity is reached through the panel listener that created this one.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.chat.message.MessageSender;
import com.pelraria.redpacket.dialog.RedPacketDialog;

/**
 * 红包发送回调，发送红包消息后关闭礼物面板。
 */
class SingleChatGiftSendListener implements RedPacketDialog.OnSendListener {

    final SingleChatGiftPanelListener presenter;

    SingleChatGiftSendListener(SingleChatGiftPanelListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSend(String amount, int count, String message) {
        MessageSender.sendRedPacketMessage(false, presenter.activity.chatInfo.getId(),
                presenter.activity.chatInfo.getAccId(), presenter.activity.chatInfo.getChatName(),
                presenter.activity.chatInfo.getHeadUrl(), amount, message, count, 0, null);
        presenter.activity.giftPanel.hide();
    }
}
