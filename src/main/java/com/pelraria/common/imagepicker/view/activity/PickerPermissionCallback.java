/*
 * Handles the result of the storage permission request: a grant starts loading picker data, and a
 * denial shows an error toast asking the user to enable storage permission in settings, then
 * closes the activity.
 */
package com.pelraria.common.imagepicker.view.activity;

import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.toast.UserErrorToaster;

class PickerPermissionCallback implements PermissionCallback {
    final ImagePickerActivity activity;

    PickerPermissionCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        this.activity.loadPickerData();
    }

    @Override
    public void onDenied() {
        UserErrorToaster.showErrorMessage("获取相册失败，请到设置中开启存储权限");
        this.activity.finish();
    }
}
