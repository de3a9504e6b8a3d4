/*
 * Closes the profile screen by finishing UserProfileActivity when the user chooses to give up in
 * EditGuideDialog.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.busniess.mine.dialog.EditGuideDialog;

class DialogCloseListener implements EditGuideDialog.OnGiveUpListener {
    final UserProfileActivity activity;

    DialogCloseListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiveUp() {
        activity.finish();
    }
}
