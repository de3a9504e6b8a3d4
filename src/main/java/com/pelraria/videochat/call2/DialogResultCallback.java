/*
 * Handles the choice made in the permission action sheet. Confirming records pending task 101 for
 * the activity and then tells the chat page listener to hide. Cancelling only forwards the cancel
 * to the listener.
 */
package com.pelraria.videochat.call2;

import android.app.Activity;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.app.permission.PendingTaskStore;
import com.pelraria.videochat.callback.ChatPageListener;

final class DialogResultCallback implements DialogFactory.ActionSheetListener {
    final ChatPageListener listener;
    final Activity activity;

    DialogResultCallback(ChatPageListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onConfirm(String permission) {
        PendingTaskStore.add(activity, 101);
        if (listener != null) {
            listener.onHide();
        }
    }

    @Override
    public void onCancel(String permission) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
