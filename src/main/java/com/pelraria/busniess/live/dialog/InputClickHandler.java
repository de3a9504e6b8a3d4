/*
 * Confirming the action sheet calls setLiveStatus with the dialog's targetAccId as it stands at
 * confirm time; the data string and cancel are ignored.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.dialog.DialogFactory;

class InputClickHandler implements DialogFactory.ActionSheetListener {
    final LivePersonalMoreDialog dialog;

    InputClickHandler(LivePersonalMoreDialog livePersonalMoreDialog) {
        this.dialog = livePersonalMoreDialog;
    }

    @Override
    public void onCancel(String data) {
    }

    @Override
    public void onConfirm(String data) {
        this.dialog.setLiveStatus(this.dialog.targetAccId);
    }
}
