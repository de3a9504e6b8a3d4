/*
 * Handles the two buttons of the permission dialog from ensurePermissions. Confirming marks a
 * pending request and opens settings, while cancelling hangs up the call through the activity.
 */
package com.pelraria.busniess.videochat.ui.activity;

import com.pelraria.app.permission.PendingTaskStore;
import com.pelraria.dialog.DialogFactory;

class SettingsDialogListener implements DialogFactory.ActionSheetListener {
    final CommonsChatActivity activity;

    SettingsDialogListener(CommonsChatActivity commonsChatActivity) {
        this.activity = commonsChatActivity;
    }

    @Override // com.pelraria.dialog.DialogFactory.ActionSheetListener
    public void onConfirm(String from) {
        // Set before leaving so CommonsChatActivity.onResume re-requests permissions when the user
        // returns; 102 is the same value as that class's requestCode field.
        this.activity.permissionPending = true;
        PendingTaskStore.openPermissionSettings(this.activity.currentActivity, 102);
    }

    @Override // com.pelraria.dialog.DialogFactory.ActionSheetListener
    public void onCancel(String from) {
        this.activity.hangUp();
    }
}
