package com.pelraria.busniess.mine.dialog;

import android.text.TextUtils;

import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.pelraria.busniess.mine.bean.OrderResultBean;

/**
 * Shares its simple name with the interface, hence the fully qualified name.
 */
class OrderResultCallback implements com.pelraria.mine.service.callback.OrderResultCallback {
    final ConfirmOrderDialog dialog;

    OrderResultCallback(ConfirmOrderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOrderResult(OrderResultBean bean) {
        // The dialog closes before orderCallback runs, on both success and failure.
        this.dialog.dismiss();
        if (dialog.orderCallback != null) {
            this.dialog.orderCallback.onOrderResult(bean);
        }
    }

    @Override
    public void onFailure(String message) {
        dialog.dismiss();
        // The "-4" message opens the charge dialog with "13001" for userId, and
        // orderCallback.onFailure is not called.
        if (TextUtils.equals("-4", message)) {
            ChargeDialogLauncher.show(this.dialog.context, "13001", this.dialog.userId);
        } else {
            if (dialog.orderCallback != null) {
                this.dialog.orderCallback.onFailure(message);
            }
        }
    }
}
