/*
 * Listens to the permission action sheet. Confirm opens the permission settings screen through
 * PendingTaskStore, with request code 104 tied to the activity; cancel does nothing.
 */
package com.pelraria.busniess.live.activity;

import com.pelraria.app.permission.PendingTaskStore;
import com.pelraria.dialog.DialogFactory;

class LivePermissionListener implements DialogFactory.ActionSheetListener {

    final LivePushActivity activity;

    LivePermissionListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String type) {
        PendingTaskStore.openPermissionSettings(activity, 104);
    }

    @Override
    public void onCancel(String type) {

    }
}
