/*
 * Confirm handler for deleting a comment: it sends the request for the comment's request id with a
 * DeleteCommentCallback, then closes the confirm dialog and the option dialog.
 */
package com.pelraria.lovestory.comment;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.lovestory.api.LoveStoryApi;

class DeleteCommentConfirmListener implements CommonDialog.ConfirmListener {
    final CommentOptionDialog dialog;

    DeleteCommentConfirmListener(CommentOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(Dialog confirmDialog, View view) {
        // The request goes out before both dismissals. The callback keeps this listener, and
        // through it the option dialog's story and comment, until the reply arrives.
        LoveStoryApi.getCommentDetail(dialog.comment.getRequestId(), new DeleteCommentCallback(this));
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        dialog.dismiss();
    }
}
