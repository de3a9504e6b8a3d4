/*
 * Takes the user-info header that UserCardCallback attached back off the gift panel once that
 * panel is dismissed.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;

/**
 * 礼物面板关闭时移除顶部用户信息
 */
class GiftDialogDismissListener implements GiftDisplayPanelWidget.GiftDialogDismissListener {

    final UserCardCallback owner;
    final ChatRoomGiftTopUserInfoView giftView;

    GiftDialogDismissListener(UserCardCallback owner, ChatRoomGiftTopUserInfoView giftView) {
        this.owner = owner;
        this.giftView = giftView;
    }

    @Override
    public void onDismiss() {
        // Slot 1 is the slot UserCardCallback attaches this same header to, so the remove matches
        // the add.
        owner.view.giftPanel.detachCustomView(giftView, 1);
    }
}
