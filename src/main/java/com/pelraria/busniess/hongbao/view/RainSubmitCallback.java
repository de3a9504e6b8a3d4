/*
 * Handles the server reply to a coin-rain submission for its RedPacketGameDialog. On error it
 * toasts the server message, or a network-error string when the message is empty, then queues a
 * ForceDismissTask two seconds later, but only while the dialog is still showing.
 */
package com.pelraria.busniess.hongbao.view;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class RainSubmitCallback implements RequestCallback<String> {
    final RedPacketGameDialog owner;

    RainSubmitCallback(RedPacketGameDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void onError(int code, String message) {
        if (TextUtils.isEmpty(message)) {
            UserErrorToaster.showErrorToast(R.string.coin_rain_net_error);
        } else {
            UserErrorToaster.showErrorMessage(message);
        }
        if (owner.isShowing()) {
            owner.handler.postDelayed(new ForceDismissTask(this), 2000);
        }
    }
}
