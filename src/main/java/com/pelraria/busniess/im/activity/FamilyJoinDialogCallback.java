/*
 * Ends the ban-list step of the join flow started by FamilyChatClickListener. On success it hides
 * the loading and shows a FamilyJoinDialog whose listener is a MessageTextCallback. On failure it
 * hides the loading and shows the reason.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.family.callback.FamilyStatusCallback;
import com.pelraria.family.dialog.FamilyJoinDialog;
import com.pelraria.toast.UserErrorToaster;

class FamilyJoinDialogCallback implements FamilyStatusCallback {
    final FamilyChatClickListener it;

    FamilyJoinDialogCallback(FamilyChatClickListener familyChatClickListener) {
        this.it = familyChatClickListener;
    }

    @Override
    public void onStatusUpdated() {
        // Any exception thrown while hiding the loading or building and showing the dialog is
        // printed and swallowed.
        try {
            this.it.activity.dismissLoading();
            FamilyJoinDialog familyJoinDialog = new FamilyJoinDialog(this.it.activity);
            familyJoinDialog.setListener(new MessageTextCallback(this));
            familyJoinDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusFailed(String reason) {
        // The loading is dismissed before the finishing check, so it is hidden in every case; only
        // the toast is skipped for a finishing activity.
        this.it.activity.dismissLoading();
        if (!this.it.activity.isFinishingOrDestroyed()) {
            UserErrorToaster.showErrorMessage(reason);
        }
    }
}
