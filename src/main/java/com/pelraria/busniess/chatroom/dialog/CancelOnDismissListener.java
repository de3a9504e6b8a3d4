/*
 * Dismiss listener that cancels the dialog's cached spin animation, if showReward has started one,
 * so the background stops spinning once the dialog closes.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.DialogInterface;

class CancelOnDismissListener implements DialogInterface.OnDismissListener {

    final AuctionRewardDialog dialog;

    CancelOnDismissListener(AuctionRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.animation != null) {
            this.dialog.animation.cancel();
        }
    }
}
