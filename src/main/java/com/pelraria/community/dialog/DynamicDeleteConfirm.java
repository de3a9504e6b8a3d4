/*
 * Confirm handler for deleting a post. It sends the request with a DynamicDeleteCallback and then
 * closes the confirmation and option dialogs immediately, before any result arrives.
 */
package com.pelraria.community.dialog;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.busniess.community.api.DynamicActionApi;

class DynamicDeleteConfirm implements CommonDialog.ConfirmListener {
    final DynamicOptionDialog optionDialog;

    DynamicDeleteConfirm(DynamicOptionDialog optionDialog) {
        this.optionDialog = optionDialog;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        // Passes the post's request id to DynamicActionApi.likePost, with the callback keeping
        // this listener.
        DynamicActionApi.likePost(optionDialog.info.getRequestId(), new DynamicDeleteCallback(this));
        if (dialog != null){
            dialog.dismiss();
        }
        optionDialog.dismiss();
    }
}
