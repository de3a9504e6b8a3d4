/*
 * Records the click with the tracker and then dismisses the dialog passed in at construction.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.app.Dialog;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

     DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        dialog.dismiss();
    }
}
