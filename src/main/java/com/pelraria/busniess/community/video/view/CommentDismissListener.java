/*
 * When the comment input dialog closes, copies its unsent text back into the inline input field,
 * so reopening the dialog from that field starts with the same draft.
 */
package com.pelraria.busniess.community.video.view;

import android.content.DialogInterface;

import com.pelraria.busniess.im.face.EmojiSpanHelper;

class CommentDismissListener implements DialogInterface.OnDismissListener {

    final VideoCommonView commentView;

    CommentDismissListener(VideoCommonView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (commentView.commentDialog != null) {
            EmojiSpanHelper.setEmojiText(commentView.inputText, commentView.commentDialog.getInputMsg(), false);
        }
    }
}
