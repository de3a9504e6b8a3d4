package com.pelraria.busniess.chatroom.dialog;

/**
 * Closes the auction result card three seconds after it showed.
 */
class DelayedDismissTask implements Runnable {
    final AuctionSuccessDialog dialog;

    DelayedDismissTask(AuctionSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
