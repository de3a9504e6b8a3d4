/*
 * Dialog callback for FamilyChatEditNameActivity: confirming finishes the activity, and cancelling
 * leaves it open with its edits.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.dialog.DialogFactory;

class FamilyChatEditNameDialogListener implements DialogFactory.ThreeButtonCallback {

    final FamilyChatEditNameActivity activity;

    FamilyChatEditNameDialogListener(FamilyChatEditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }


    /**
     * No action, so the user stays on the edit screen.
     */
    @Override
    public void onCancel() {

    }
}
