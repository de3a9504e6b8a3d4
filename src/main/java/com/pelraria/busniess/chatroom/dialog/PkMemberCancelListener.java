/*
 * Closes PkMemberSelectedDialog from the cancel button without telling its selection listener
 * anything.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class PkMemberCancelListener implements View.OnClickListener {
    final PkMemberSelectedDialog dialog;

    PkMemberCancelListener(PkMemberSelectedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        dialog.dismiss();
    }
}
