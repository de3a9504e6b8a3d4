/*
 * Confirming the reminder makes the dialog switch its mic mode, using the dialog's current
 * powerType; cancelling does nothing.
 */
package com.pelraria.busniess.live.dialog;

class CancelClickHandler implements NobleRemindDialog.NobleRemindListener {
    final LivePersonalMoreDialog dialog;

    CancelClickHandler(LivePersonalMoreDialog livePersonalMoreDialog) {
        this.dialog = livePersonalMoreDialog;
    }

    @Override
    public void onConfirm() {
        this.dialog.changeMicMode(this.dialog.powerType);
    }

    @Override
    public void onCancel() {
    }
}
