package com.pelraria.busniess.live.dialog;

/**
 * Handles the noble reminder for the kick flow.
 */
class PositiveClickHandler implements NobleRemindDialog.NobleRemindListener {
    final LivePersonalMoreDialog dialog;

    PositiveClickHandler(LivePersonalMoreDialog livePersonalMoreDialog) {
        this.dialog = livePersonalMoreDialog;
    }

    @Override
    public void onConfirm() {
        LivePersonalMoreDialog livePersonalMoreDialog = this.dialog;
        // The kick runs from onConfirm using the dialog's current target and nickname. onCancel
        // does nothing.
        livePersonalMoreDialog.kickUser(livePersonalMoreDialog.targetAccId, this.dialog.nickname);
    }

    @Override
    public void onCancel() {
    }
}
