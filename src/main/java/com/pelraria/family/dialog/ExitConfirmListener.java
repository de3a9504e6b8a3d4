/*
 * Action-sheet listener for the leave-family confirmation. Confirming makes FamilyMoreDialog send
 * its group role request through syncGroupInfo; cancelling does nothing.
 */
package com.pelraria.family.dialog;

import com.pelraria.dialog.DialogFactory;

class ExitConfirmListener implements DialogFactory.ActionSheetListener {
    final FamilyMoreDialog dialog;

    ExitConfirmListener(FamilyMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String result) {
        dialog.syncGroupInfo();
    }

    @Override
    public void onCancel(String result) {
    }
}
