/*
 * Handles key events that reach the root layout before the input method. Each one dismisses the
 * dialog and is reported as consumed, so the event goes no further.
 */
package com.pelraria.comment.ui;

import android.view.KeyEvent;

import com.pelraria.busniess.input.widget.EventPreImeRelativeLayout;

class CommentImeKeyListener implements EventPreImeRelativeLayout.KeyPreImeListener {
    final CommentDialog dialog;

    CommentImeKeyListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKeyPreIme(KeyEvent keyEvent) {
        dialog.dismiss();
        return true;
    }
}
