/*
 * Closes the disband screen when the exit prompt is confirmed; cancelling does nothing, so the
 * user stays on the screen.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.dialog.DialogFactory;

class DisbandFamilyConfirmListener implements DialogFactory.ThreeButtonCallback {

    final DisbandFamilyActivity activity;

    DisbandFamilyConfirmListener(DisbandFamilyActivity activity) {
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
