/*
 * Runnable that acts only if the dialog is still showing and no success has set isSubmitting: it
 * then shows the network error toast and closes the dialog.
 */
package com.pelraria.busniess.hongbao.view;

import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class NetErrorTimeoutTask implements Runnable {
    NetErrorTimeoutTask(RedPacketGameDialog redPacketGameDialog) {
        this.dialog = redPacketGameDialog;
    }

    public void run() {
        if (dialog.isShowing() && !dialog.isSubmitting) {
            UserErrorToaster.showErrorToast(R.string.coin_rain_net_error);
            dialog.dismissSafely();
        }
    }

    final RedPacketGameDialog dialog;
}
