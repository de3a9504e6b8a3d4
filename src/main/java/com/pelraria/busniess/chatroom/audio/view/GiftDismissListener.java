/*
 * When the gift panel closes, removes the user-info header view that UserCardGiftCallback attached
 * with index 1, so the panel no longer holds it.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;

class GiftDismissListener implements GiftDisplayPanelWidget.GiftDialogDismissListener {
    final ChatRoomGiftTopUserInfoView view;
    final UserCardGiftCallback owner;

    GiftDismissListener(UserCardGiftCallback callback, ChatRoomGiftTopUserInfoView chatView) {
        this.owner = callback;
        this.view = chatView;
    }

    @Override
    public void onDismiss() {
        owner.container.giftPanel.detachCustomView(view, 1);
    }
}
