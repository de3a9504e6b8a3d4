/*
 * Confirm handler for deleting a comment. It starts the request with a CommentDeleteCallback and
 * closes both dialogs at once, without waiting for the result.
 */
package com.pelraria.community.dialog;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.busniess.community.api.CommentApi;

class CommentDeleteConfirm implements CommonDialog.ConfirmListener {
    final CommentOptionDialog optionDialog;

    CommentDeleteConfirm(CommentOptionDialog optionDialog) {
        this.optionDialog = optionDialog;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        // Uses the comment's request id. The callback keeps this listener so it can reach the post
        // later.
        CommentApi.loadComment(optionDialog.comment.getRequestId(),new CommentDeleteCallback(this));
        if (dialog != null){
            dialog.dismiss();
        }
        optionDialog.dismiss();
    }
}
