/*
 * Handles the choice made in the gift preview dialog of a one-to-one chat. The video choice sends
 * a dashan request with source 43 from the signed-in account to the chat partner, and the other
 * choice opens the gift panel.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.channel.XMParams;
import com.pelraria.busniess.im.dialog.GiftPreviewDialog;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.busniess.social.api.DashanHelper;

class InviteDialogCallback implements GiftPreviewDialog.OnSendListener {
    InviteDialogCallback(SingleChatMessageClickListener singleChatMessageClickListener) {
        this.owner = singleChatMessageClickListener;
    }

    SingleChatMessageClickListener owner;

    @Override
    public void onSend(boolean isVideoChoice) {
        if (isVideoChoice) {
            // When the phone-binding dialog is shown, the send is skipped entirely.
            if (BindPhoneDialog.showIfNeeded()) return;
            DashanHelper.sendDashan(this.owner.activity, XMParams.getAccountId(), this.owner.activity.chatInfo.getAccId(), this.owner.activity.chatInfo.getId(), "", 43, null);
        } else {
            this.owner.activity.giftPanel.showFromDefault();
        }
    }
}
