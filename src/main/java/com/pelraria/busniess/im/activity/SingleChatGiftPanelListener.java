/*
 * Any gift tap opens the red packet dialog for the chat's accId, whichever gift was tapped. The
 * send result goes to a SingleChatGiftSendListener that holds this listener.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.redpacket.dialog.RedPacketDialog;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;

/**
 * 礼物面板点击监听器，点击时弹出红包对话框。
 */
class SingleChatGiftPanelListener implements GiftDisplayPanelWidget.GiftClickListener {

    final SingleChatActivity activity;

    SingleChatGiftPanelListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftClick(GiftEntity giftEntity) {
        RedPacketDialog.showRedPacketDialog(activity.currentActivity, 1, "", activity.chatInfo.getAccId(),
                new SingleChatGiftSendListener(this));
    }
}
