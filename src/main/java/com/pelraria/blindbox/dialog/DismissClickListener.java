/*
 * Click handler for the result dialog's confirm text. It records the click with TrackMethodHook
 * and then dismisses the dialog, which also runs the dialog's animation-cancelling dismiss
 * listener.
 */
package com.pelraria.blindbox.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/**
 * 结果展示监听处理
 */
class DismissClickListener implements View.OnClickListener {
    final BlindBoxResultDialog dialog;

    DismissClickListener(BlindBoxResultDialog blindBoxResultDialog) {
        this.dialog = blindBoxResultDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.dialog.dismiss();
    }
}
