/*
 * Answers the video-room creation exit dialog. Confirming closes the activity; cancelling does
 * nothing and leaves it open.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.dialog.DialogFactory;

class FamilyRoomCreateDialogListener implements DialogFactory.ThreeButtonCallback {
    final FamilyVideoRoomCreateActivity activity;

    FamilyRoomCreateDialogListener(FamilyVideoRoomCreateActivity activity) {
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
