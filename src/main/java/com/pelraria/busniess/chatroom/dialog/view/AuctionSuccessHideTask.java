/*
 * Runnable that clears the AuctionSuccessView's handler queue, then hides the view.
 */
package com.pelraria.busniess.chatroom.dialog.view;

import android.view.View;

class AuctionSuccessHideTask implements Runnable {

    final AuctionSuccessView view;

    AuctionSuccessHideTask(AuctionSuccessView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // A null token removes every pending callback and message, not just one.
            view.handler.removeCallbacksAndMessages(null);
            view.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
