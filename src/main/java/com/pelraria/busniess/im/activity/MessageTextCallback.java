/*
 * Passes the reason typed in the family join dialog to the group chat activity's join request,
 * reaching the activity through FamilyJoinDialogCallback's it field.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.family.dialog.FamilyJoinDialog;

class MessageTextCallback implements FamilyJoinDialog.ReasonListener {

    final FamilyJoinDialogCallback outer;

    MessageTextCallback(FamilyJoinDialogCallback familyJoinDialogCallback) {
        this.outer = familyJoinDialogCallback;
    }

    @Override
    public void onReason(String reason) {
        outer.it.activity.requestJoinGroup(reason);
    }
}
