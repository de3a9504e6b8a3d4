/*
 * Click handler for the dialog's outside background. It first passes the click to the tracking
 * hook, then dismisses the comment dialog through its overridden dismiss.
 */
package com.pelraria.comment.ui;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class CommentCloseClickListener implements View.OnClickListener {
    final CommentDialog dialog;

    CommentCloseClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);

        dialog.dismiss();

    }
}
