/*
 * Handles the coin rain submit response. Success marks the dialog as submitting, which keeps
 * NetErrorTimeoutTask from closing it, and shows the result while the dialog is open. An error
 * shows a toast and closes the dialog two seconds later.
 */
package com.pelraria.busniess.hongbao.view;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class NetRequestCallback implements RequestCallback<String> {
    NetRequestCallback(RedPacketGameDialog redPacketGameDialog) {
        this.dialog = redPacketGameDialog;
    }

    @Override
    public void onSuccess(final String result) {
        dialog.isSubmitting = true;
        if (dialog.isShowing()) {
            dialog.showResult(result);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // A null or empty message falls back to the coin_rain_net_error string.
        if (TextUtils.isEmpty(msg)) {
            msg = ResourceUtils.getResourceString(R.string.coin_rain_net_error);
        }
        if (dialog.isShowing()) {
            UserErrorToaster.showErrorMessage(msg);
            dialog.handler.postDelayed(new NetErrorDismissTask(this), 2000L);
        }
    }

    final RedPacketGameDialog dialog;
}
