/*
 * Once the storage and recording permissions are granted, marks the activity as permitted and
 * advances its recording state machine by one step; a denial changes nothing.
 */
package com.pelraria.busniess.mine.voicesignature;

import com.pelraria.app.permission.PermissionCallback;

//获取权限回调
class PermissionListener implements PermissionCallback {
    final VoiceSignatureActivity activity;

    PermissionListener(VoiceSignatureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDenied() {
    }

    @Override
    public void onGranted() {
        activity.permissionGranted = true;
        activity.toggleRecording();
    }
}
