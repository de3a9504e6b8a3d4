/*
 * Reports a coin rain send's outcome back to the page: each of the three outcomes clears the
 * page's sending flag so the send button works again; a rejection or failure shows the server
 * message or a fallback string, a rejection also opens the charge dialog, and success closes the
 * host dialog.
 */
package com.pelraria.busniess.live.redpackage.pager;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.coinrain.request.CoinRainApi;
import com.xyz.qingtian.R;

class SendPacketCallback implements CoinRainApi.SendCoinListener {
    final SendRoomCoinRainPager pager;

    SendPacketCallback(SendRoomCoinRainPager pager) {
        this.pager = pager;
    }

    @Override
    public void onReject(String message) {
        if (TextUtils.isEmpty(message)) {
            UserErrorToaster.showErrorToast(R.string.video_chat_coin);
        } else {
            UserErrorToaster.showErrorMessage(message);
        }
        pager.sending = false;
        // Opened after the flag is cleared; showChargeDialog returns early if its dialog is
        // already showing.
        pager.showChargeDialog();
    }

    @Override
    public void onFail(String message) {
        if (TextUtils.isEmpty(message)) {
            UserErrorToaster.showErrorToast(R.string.sending_red_fail);
        } else {
            UserErrorToaster.showErrorMessage(message);
        }
        pager.sending = false;
    }

    @Override
    public void onSuccess() {
        pager.sending = false;
        if (pager.dialog != null) {
            pager.dialog.dismiss();
        }
    }
}
