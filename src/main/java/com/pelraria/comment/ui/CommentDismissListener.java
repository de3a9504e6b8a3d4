/*
 * Dialog dismiss listener that tells the comment dialog's input view to close its input after the
 * dialog has been dismissed by any path.
 */
package com.pelraria.comment.ui;

import android.content.DialogInterface;

class CommentDismissListener implements DialogInterface.OnDismissListener {
    final CommentDialog dialog;

    CommentDismissListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.inputView.dismissInput();
    }
}
