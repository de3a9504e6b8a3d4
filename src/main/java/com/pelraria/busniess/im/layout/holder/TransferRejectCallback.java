/*
 * Runs after the reject request sent by FamilyTransferAcceptListener succeeds. It sends a plain
 * "已拒绝" tip to the message's sender in that listener's session.
 */
package com.pelraria.busniess.im.layout.holder;

import com.pelraria.chat.message.MessageSender;
import com.pelraria.family.callback.FamilyOperationCallback;

// 拒绝家族转让返回
class TransferRejectCallback implements FamilyOperationCallback {
    final FamilyTransferAcceptListener listener;

    TransferRejectCallback(FamilyTransferAcceptListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOperationDone() {
        MessageSender.sendPlainTip(null, listener.message.getSenderId(), listener.sessionId, "已拒绝");
    }

    @Override
    public void onOperationFailed(String status, String message) {

    }
}
