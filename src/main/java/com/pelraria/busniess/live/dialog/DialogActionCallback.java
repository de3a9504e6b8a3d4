/*
 * When the user confirms, runs the dialog's forbidChat with its target account, its nickname and
 * type "1"; cancel does nothing.
 */
package com.pelraria.busniess.live.dialog;

class DialogActionCallback implements NobleRemindDialog.NobleRemindListener {

    final LivePersonalMoreDialog dialog;

    DialogActionCallback(LivePersonalMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.forbidChat(dialog.targetAccId, dialog.nickname, "1");
    }

    @Override
    public void onCancel() {

    }
}
