package com.pelraria.busniess.live.activity;

import com.pelraria.app.permission.PermissionCallback;

class LiveLocationListener implements PermissionCallback {

    final LivePushActivity activity;

    LiveLocationListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // Grant applies the activity's current toggle instead of forcing location on.
        activity.preLayout.setLocation(activity.toggleFlag);
    }

    @Override
    public void onDenied() {
        // Denial forces location off, then checks permissions again.
        activity.preLayout.setLocation(false);
        activity.checkPermission();
    }
}
