/*
 * Handles the outcome of sending a custom coin packet. Every outcome clears the dialog's sending
 * flag so another send is allowed. A reject also opens the pay dialog, a failure only shows a
 * message, and success sends event 138 and closes the dialog. Empty error texts fall back to fixed
 * string resources.
 */
package com.pelraria.b.m.redpacket.room;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.coinrain.request.CoinRainApi;
import com.xyz.qingtian.R;

class RedPacketSendCallback implements CoinRainApi.SendCoinListener {
    final SendCustomCoinDialog dialog;

    RedPacketSendCallback(SendCustomCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReject(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            UserErrorToaster.showErrorToast(R.string.video_chat_coin);
        } else {
            UserErrorToaster.showErrorMessage(errorMsg);
        }
        dialog.sending = false;
        dialog.showPayDialog();
    }

    @Override
    public void onFail(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            UserErrorToaster.showErrorToast(R.string.sending_red_fail);
        } else {
            UserErrorToaster.showErrorMessage(errorMsg);
        }
        dialog.sending = false;
    }

    @Override
    public void onSuccess() {
        dialog.sending = false;
        EventDispatcher.getInstance().sendEvent(138);
        dialog.dismiss();
    }
}
