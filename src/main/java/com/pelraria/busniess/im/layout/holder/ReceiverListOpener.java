/*
 * Expand-click handler for AdjustEndTextView that opens the blind box receiver list for the code
 * it was given, using the application context.
 */
package com.pelraria.busniess.im.layout.holder;

import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.gift.activity.BlindBoxReceiverListActivity;
import com.pelraria.busniess.im.view.AdjustEndTextView;

class ReceiverListOpener implements AdjustEndTextView.OnExpandClickListener {
    ReceiverListOpener(CustomMessageGroupBlindBoxGiftHolder holder, String groupId) {
        this.holder = holder;
        // The constructor's groupId is what gets passed on as the receiver code.
        this.receiverCode = groupId;
    }

    final CustomMessageGroupBlindBoxGiftHolder holder;
    final String receiverCode;

    @Override
    public void onExpandClick() {
        BlindBoxReceiverListActivity.start(AppGlobals.getContext(), this.receiverCode);
    }
}
