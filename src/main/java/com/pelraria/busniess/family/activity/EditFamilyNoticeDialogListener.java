/*
 * Answers the notice editor's three-button dialog. Confirming closes the editing activity;
 * cancelling does nothing and leaves it open.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.dialog.DialogFactory;

class EditFamilyNoticeDialogListener implements DialogFactory.ThreeButtonCallback {
    final EditFamilyNoticeActivity activity;

    EditFamilyNoticeDialogListener(EditFamilyNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
