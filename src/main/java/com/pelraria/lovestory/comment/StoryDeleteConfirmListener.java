/*
 * Confirm handler for deleting a love story. It sends the delete request with the story's request
 * id and a StoryDeleteCallback, then closes the confirm dialog if given and the option sheet. The
 * callback keeps this listener, so the story stays reachable after both dialogs close.
 */
package com.pelraria.lovestory.comment;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.lovestory.api.LoveStoryApi;

class StoryDeleteConfirmListener implements CommonDialog.ConfirmListener {
    final LoveStoryOptionDialog holder;

    StoryDeleteConfirmListener(LoveStoryOptionDialog dialog) {
        this.holder = dialog;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        LoveStoryApi.deleteLoveStory(holder.story.getRequestId(), new StoryDeleteCallback(this));
        if (dialog != null) {
            dialog.dismiss();
        }
        holder.dismiss();
    }
}
