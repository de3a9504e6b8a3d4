/*
 * Handles a tap on a family transfer message: after the secondary click throttle allows it, it
 * asks the family API to set the owner type when the message's custom int is below 1. The holder
 * and message are stored for the response callback.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.ClickThrottle;

/**
 * 群转让按钮
 */
class FamilyTransferClickListener implements View.OnClickListener {
    final String familyId;
    final String accId;
    final MessageInfo message;
    final CustomMessageFamilyTransferHolder holder;

    FamilyTransferClickListener(final CustomMessageFamilyTransferHolder holder, final MessageInfo message, final String familyId, final String accId) {
        this.familyId = familyId;
        this.accId = accId;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Taps rejected by the throttle are dropped.
        if (!ClickThrottle.canClickSecondary()) {
            return;
        }

        // Only a custom int of 0 or less sends the request; any higher value makes the tap do
        // nothing.
        if (message.getCustomInt() < 1) {
            FamilyApi.setOwnerType(familyId, "1", accId, new TransferResponseCallback(this));
        }
    }
}
