/*
 * Resolves the exit prompt opened by FamilyHeadFrameBackListener: confirming uploads the avatar
 * through the activity, and cancelling finishes the activity without uploading.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.dialog.ActionSheetDialog;

class FamilyExitConfirmListener implements ActionSheetDialog.ActionSheetCallback {

    final FamilyHeadFrameBackListener owner;

    FamilyExitConfirmListener(FamilyHeadFrameBackListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.uploadAvatar();
    }

    @Override
    public void onCancel() {
        owner.activity.finish();
    }
}
