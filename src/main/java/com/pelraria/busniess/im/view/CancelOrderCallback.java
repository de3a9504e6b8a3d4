/*
 * Completion callback for the cancel request sent from OrderActionListener. It ignores the result,
 * whether true or false.
 */
package com.pelraria.busniess.im.view;

import com.pelraria.callback.CompleteCallback;

class CancelOrderCallback implements CompleteCallback<Boolean> {
    final OrderActionListener actionListener;

    CancelOrderCallback(OrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onComplete(Boolean success) {
    }
}
