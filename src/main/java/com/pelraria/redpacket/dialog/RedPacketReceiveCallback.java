/*
 * Handles the send request started from RedPacketDialog and re-enables its send button on every
 * outcome.
 */
package com.pelraria.redpacket.dialog;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

class RedPacketReceiveCallback implements RequestCallback<String> {

    final RedPacketDialog owner;
    final String packetId;

    RedPacketReceiveCallback(RedPacketDialog dialog, String packetId) {
        this.owner = dialog;
        this.packetId = packetId;
    }

    @Override
    public void onSuccess(String requestTag) {
        owner.sendButton.setClickable(true);
        // An empty result counts as failure: a generic toast is shown and the dialog stays open.
        if (TextUtils.isEmpty(requestTag)) {
            UserErrorToaster.showErrorMessage("网络异常");
            return;
        }
        if (owner.sendListener != null) {
            // The listener gets the returned tag, the owner's coin type and this packet id before
            // the dialog is dismissed.
            owner.sendListener.onSend(requestTag, owner.coinType, packetId);
        }
        owner.dismiss();
    }


    @Override
    public void onError(int code, String message) {
        owner.sendButton.setClickable(true);
        UserErrorToaster.showErrorMessage(message);
    }
}
