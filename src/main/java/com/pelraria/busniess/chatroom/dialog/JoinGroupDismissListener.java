/*
 * Stops the member-avatar auto-scroll of JoinGroupDialog's ManyUserView whenever that dialog is
 * dismissed, whichever path closed it.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.DialogInterface;

class JoinGroupDismissListener implements DialogInterface.OnDismissListener {
    final JoinGroupDialog dialog;

    JoinGroupDismissListener(JoinGroupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.rollUserView.stopAutoScroll();
    }
}
