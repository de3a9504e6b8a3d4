/*
 * Closes the activity's cached confirmDialog when its single button is confirmed.
 */
package com.pelraria.busniess.userdata.activity;

import com.pelraria.dialog.MessageDialog;

class GenderDialogListener implements MessageDialog.OneButtonCallback {
    final LoginUserDataActivity activity;

    GenderDialogListener(LoginUserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.confirmDialog.dismiss();
    }
}
