/*
 * Last step of the guide join flow. It reaches the holder through GuideDialogCallback and
 * GuideJoinClickListener and passes the entered reason to joinGroup.
 */
package com.pelraria.busniess.chat.holder;

import com.pelraria.family.dialog.FamilyJoinDialog;

class GuideInputCallback implements FamilyJoinDialog.ReasonListener {
    GuideDialogCallback owner;

    GuideInputCallback(GuideDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onReason(String reason) {
        owner.owner.holder.joinGroup(reason);
    }
}
