/*
 * Handles the result of the cancel request sent by CancelOrderDialogListener. On true it stops the
 * activity's countdown messages, sets the local order status to 4 and redraws the screen; on false
 * nothing changes.
 */
package com.pelraria.busniess.mine.order.activity;

import com.pelraria.callback.CompleteCallback;

class CancelConfirmCallback implements CompleteCallback<Boolean> {
    final CancelOrderDialogListener dialogListener;

    CancelConfirmCallback(CancelOrderDialogListener col) {
        dialogListener = col;
    }

    @Override
    public void onComplete(Boolean success) {
        if (success) {
            dialogListener.activity.timerHandler.removeCallbacksAndMessages(null);
            dialogListener.activity.order.setOrderStatus(4);
            dialogListener.activity.refreshUi();
        }

    }
}
