/*
 * Dialog callback that, on confirm, asks for the shown order to be set to status 3 and passes the
 * result to CancelConfirmCallback. Choosing cancel sends nothing.
 */
package com.pelraria.busniess.mine.order.activity;

import com.pelraria.chat.message.PlayGameOrderApi;
import com.pelraria.order.dialog.OrderFinishDialog;

class CancelOrderDialogListener implements OrderFinishDialog.Callback {
    final OrderDetailActivity activity;

    CancelOrderDialogListener(OrderDetailActivity oda) {
        activity = oda;
    }

    @Override
    public void onConfirm() {
        PlayGameOrderApi.updateOrderStatus(activity.order.getOrderId(), 3, new CancelConfirmCallback(this));
    }

    @Override
    public void onCancel() {
    }
}
