/*
 * Opens the single chat's gift panel from the input bar. It resets the input right margin, clears
 * "key_show_new_gift_tip0" and reports "161".
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.report.sender.ViewReporter;

class SingleChatInputCallback2 implements CustomInputLayout.SendGiftListener {
    final SingleChatActivity it;

    SingleChatInputCallback2(SingleChatActivity singleChatActivity) {
        this.it = singleChatActivity;
    }

    @Override
    public void onSendGift() {
        this.it.giftPanel.showFromDefault();
        // Accept status is reloaded only when the static CustomInputLayout.sendMode equals 301 at
        // the moment of the click.
        if (CustomInputLayout.sendMode == 301) {
            this.it.loadAcceptStatus();
        }
        this.it.chatLayout.getInputLayout().setInputRightMargin(false);
        SharedPrefsHelper.putBoolean2("key_show_new_gift_tip0", Boolean.valueOf(false));
        ViewReporter.reportSimple("161", 1);
    }
}
