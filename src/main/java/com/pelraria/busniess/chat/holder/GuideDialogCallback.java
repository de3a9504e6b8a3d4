/*
 * Second step of the guide join flow. When the ban list request started by GuideJoinClickListener
 * succeeds, it opens a FamilyJoinDialog in the holder's context and hands the entered reason to
 * GuideInputCallback. When the request fails, it shows the returned message.
 */
package com.pelraria.busniess.chat.holder;

import com.pelraria.family.callback.FamilyStatusCallback;
import com.pelraria.family.dialog.FamilyJoinDialog;
import com.pelraria.toast.UserErrorToaster;

class GuideDialogCallback implements FamilyStatusCallback {
    GuideJoinClickListener owner;

    GuideDialogCallback(GuideJoinClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusUpdated() {
        FamilyJoinDialog familyJoinDialog = new FamilyJoinDialog(owner.holder.msgText.getContext());
        familyJoinDialog.setListener(new GuideInputCallback(this));
        familyJoinDialog.show();
    }

    @Override
    public void onStatusFailed(String msg) {
        UserErrorToaster.showErrorMessage(msg);
    }
}
