/*
 * Handles the three-button dialog shown by FamilyChatEditNoticeActivity: confirming finishes the
 * notice editor, while cancelling does nothing and leaves it open.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.dialog.DialogFactory;

class EditNoticeDialogCallback implements DialogFactory.ThreeButtonCallback {
    final FamilyChatEditNoticeActivity activity;

    EditNoticeDialogCallback(FamilyChatEditNoticeActivity familyChatEditNoticeActivity) {
        this.activity = familyChatEditNoticeActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
