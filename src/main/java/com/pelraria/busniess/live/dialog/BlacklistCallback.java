/*
 * Listens to the action sheet opened for power code "23". Confirming calls the owning dialog's
 * changeUserPower with the target's acc id, targetId and power "1"; cancelling does nothing.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.dialog.DialogFactory;

class BlacklistCallback implements DialogFactory.ActionSheetListener {
    final LivePersonalMoreDialog dialog;

    BlacklistCallback(LivePersonalMoreDialog livePersonalMoreDialog) {
        this.dialog = livePersonalMoreDialog;
    }

    @Override
    public void onConfirm(String text) {
        LivePersonalMoreDialog livePersonalMoreDialog = this.dialog;
        livePersonalMoreDialog.changeUserPower(livePersonalMoreDialog.targetAccId, this.dialog.targetId, "1");
    }

    @Override
    public void onCancel(String text) {
    }
}
