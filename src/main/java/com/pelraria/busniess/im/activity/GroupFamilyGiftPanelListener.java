/*
 * Detaches the top-user info view from the family group chat's gift panel when that panel reports
 * it was dismissed.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;

class GroupFamilyGiftPanelListener implements GiftDisplayPanelWidget.GiftDialogDismissListener {

    final GroupFamilyChatActivity activity;
    final ChatRoomGiftTopUserInfoView topUserInfoView;

    GroupFamilyGiftPanelListener(GroupFamilyChatActivity groupFamilyChatActivity, ChatRoomGiftTopUserInfoView chatRoomGiftTopUserInfoView) {
        this.activity = groupFamilyChatActivity;
        this.topUserInfoView = chatRoomGiftTopUserInfoView;
    }

    @Override // com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget.GiftDialogDismissListener
    public void onDismiss() {
        // Detaches the same view instance captured in the constructor, which has to be the one the
        // panel holds.
        this.activity.giftPanel.detachCustomView(this.topUserInfoView, 1);
    }
}
