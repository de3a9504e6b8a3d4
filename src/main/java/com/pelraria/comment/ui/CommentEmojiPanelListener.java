/*
 * Forwards emoji panel changes from the dialog's input view to the dialog's CommentDialogCallback.
 * It does nothing when no callback has been set.
 */
package com.pelraria.comment.ui;

import com.pelraria.busniess.input.widget.CommonInputView;

class CommentEmojiPanelListener implements CommonInputView.EmojiPanelChangeListener {
    final CommentDialog dialog;

    CommentEmojiPanelListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onEmojiPanelChanged() {
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onEmojiPanelChange();
        }
    }
}
