/*
 * Finishes the name editing screen when the exit prompt is confirmed; its cancel action does
 * nothing, so the screen stays open.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.dialog.DialogFactory;

class EditFamilyNameConfirmListener implements DialogFactory.ThreeButtonCallback {

    final EditFamilyNameActivity activity;

    EditFamilyNameConfirmListener(EditFamilyNameActivity activity) {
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
