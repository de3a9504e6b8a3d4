/*
 * Opens the group chat's gift panel from the input bar. It also calls setInputRightMargin(false)
 * and stores false under "key_show_new_gift_tip7", which clears that tip flag for this screen.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.prefs.SharedPrefsHelper;

class GroupChatInputCallback implements CustomInputLayout.SendGiftListener {
    final GroupChatActivity activity;

    GroupChatInputCallback(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    @Override
    public void onSendGift() {
        this.activity.giftPanel.showFromDefault();
        this.activity.chatLayout.getInputLayout().setInputRightMargin(false);
        SharedPrefsHelper.putBoolean2("key_show_new_gift_tip7", Boolean.valueOf(false));
    }
}
