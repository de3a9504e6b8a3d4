package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * AuctionResultCancelListener —— AuctionResultCallback 弹框的 CancelListener：关闭弹框后刷新拍卖状态。
 */
class AuctionResultCancelListener implements CommonDialog.CancelListener {

    final AuctionResultCallback owner;

    AuctionResultCancelListener(AuctionResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(Dialog dialog, View cancelButton) {
        if (dialog != null) dialog.dismiss();
        // The seat is taken after closing, and also when the dialog is null. owner.auction must
        // be set by then.
        owner.auction.releaseSeat();
    }
}
