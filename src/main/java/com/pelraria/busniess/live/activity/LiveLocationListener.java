/*
 * Applies a permission result to the pre-live layout. Granted copies the activity's locationToggle
 * into the layout's location setting; denied forces location off and asks the activity to show its
 * permission dialog.
 */
package com.pelraria.busniess.live.activity;

import com.pelraria.app.permission.PermissionCallback;

class LiveLocationListener implements PermissionCallback {

    final LivePushActivity activity;

    LiveLocationListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.livePreLayout.setLocation(activity.locationToggle);
    }

    @Override
    public void onDenied() {
        activity.livePreLayout.setLocation(false);
        activity.showPermissionDialog();
    }
}
