/*
 * Receives the submit result for ConfirmOrderDialog and always dismisses the dialog before passing
 * anything on.
 */
package com.pelraria.busniess.mine.dialog;

import android.text.TextUtils;

import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.pelraria.busniess.mine.bean.OrderResultBean;

/**
 * The order placed from the dialog: the dialog closes, then the page's own order callback hears it.
 */
class ConfirmOrderSubmitCallback implements com.pelraria.mine.service.callback.OrderResultCallback {
    final ConfirmOrderDialog dialog;

    ConfirmOrderSubmitCallback(ConfirmOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOrderResult(OrderResultBean bean) {
        this.dialog.dismiss();
        if (dialog.orderCallback != null) {
            this.dialog.orderCallback.onOrderResult(bean);
        }
    }

    @Override
    public void onFailure(String message) {
        dialog.dismiss();
        // The exact message "-4" opens the charge dialog with "13001" and the dialog's userId
        // instead of reporting a failure, so the page callback never hears about that case. Any
        // other message goes to the page callback if one is set.
        if (TextUtils.equals("-4", message)) {
            ChargeDialogLauncher.show(this.dialog.context, "13001", this.dialog.userId);
        } else {
            if (dialog.orderCallback != null) {
                this.dialog.orderCallback.onFailure(message);
            }
        }
    }
}
