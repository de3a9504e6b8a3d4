/*
 * Confirming the action sheet closes the room through the dialog; the data string and the cancel
 * callback are both ignored.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.dialog.DialogFactory;

class InputCallbackHandler implements DialogFactory.ActionSheetListener {
    final LivePersonalMoreDialog dialog;

    InputCallbackHandler(LivePersonalMoreDialog livePersonalMoreDialog) {
        this.dialog = livePersonalMoreDialog;
    }

    @Override
    public void onCancel(String data) {
    }

    @Override
    public void onConfirm(String data) {
        this.dialog.closeRoom();
    }
}
