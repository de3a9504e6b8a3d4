/*
 * Closes the owning SetPushDialog through dismissSafely, which catches any exception from dismiss.
 * The click is reported to the tracker first.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/**
 *  点击关闭弹窗
 */
class DismissClickListener implements View.OnClickListener {
    final SetPushDialog dialog;

    DismissClickListener(SetPushDialog setPushDialog) {
        dialog = setPushDialog;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);

        dialog.dismissSafely();
    }
}
