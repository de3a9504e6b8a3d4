/*
 * Detaches the top-user info view from the group chat's gift panel once that panel reports it was
 * dismissed.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;

class GroupChatGiftPanelListener implements GiftDisplayPanelWidget.GiftDialogDismissListener {

    final GroupChatActivity activity;
    final ChatRoomGiftTopUserInfoView topUserInfoView;

    GroupChatGiftPanelListener(GroupChatActivity groupChatActivity, ChatRoomGiftTopUserInfoView chatRoomGiftTopUserInfoView) {
        this.activity = groupChatActivity;
        this.topUserInfoView = chatRoomGiftTopUserInfoView;
    }

    @Override // com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget.GiftDialogDismissListener
    public void onDismiss() {
        // The view detached is the exact instance captured in the constructor, so it has to be the
        // same one that was attached to the panel.
        this.activity.giftPanel.detachCustomView(this.topUserInfoView, 1);
    }
}
