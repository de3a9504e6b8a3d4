/*
 * Receives the result of the ban-list request made when joining a family. On success it shows
 * FamilyJoinDialog, whose entered reason goes through ReasonInputListener to the holder's
 * joinGroup. On failure it shows the returned message as an error toast.
 */
package com.pelraria.busniess.family.holder;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyStatusCallback;
import com.pelraria.family.dialog.FamilyJoinDialog;

class JoinDialogCallback implements FamilyStatusCallback {
    final FamilyItemClickListener owner;

    JoinDialogCallback(FamilyItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusUpdated() {
        // The dialog is built on the context of the list row that was clicked.
        FamilyJoinDialog dialog = new FamilyJoinDialog(owner.holder.itemView.getContext());
        dialog.setListener(new ReasonInputListener(this));
        // An exception thrown while showing is printed and not passed on, so the dialog just does
        // not appear.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusFailed(String message) {
        UserErrorToaster.showErrorMessage(message);
    }
}
