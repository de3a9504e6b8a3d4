/*
 * Opens the family chat's gift panel when the input bar asks to send a gift. It also reports the
 * panel view, calls setInputRightMargin(false) and clears the new-gift tip flag.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.report.sender.ViewReporter;

class FamilyChatInputCallback implements CustomInputLayout.SendGiftListener {
    final GroupFamilyChatActivity activity;

    FamilyChatInputCallback(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    @Override
    public void onSendGift() {
        this.activity.giftPanel.showFromDefault();
        ViewReporter.reportDetailed("42", 1, "", "", this.activity.giftPanel);
        this.activity.chatLayout.getInputLayout().setInputRightMargin(false);
        // The key suffix is 13 when officialFamilyType equals "2" and 8 otherwise, including null.
        // For example, type "2" gives "key_show_new_gift_tip13".
        SharedPrefsHelper.putBoolean2("key_show_new_gift_tip" + (TextUtils.equals("2", this.activity.officialFamilyType) ? 13 : 8), Boolean.valueOf(false));
    }
}
