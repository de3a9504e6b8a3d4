/*
 * Callback through which the comment dialog reports emoji panel changes and dismissal.
 */
package com.pelraria.comment.callback;

public interface CommentDialogCallback {

    void onEmojiPanelChange();

    void onDismiss();
}
