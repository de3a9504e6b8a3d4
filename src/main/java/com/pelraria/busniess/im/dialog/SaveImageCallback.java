/*
 * Permission callback for FlowerGiftDialog's capture button: on grant it screenshots the dialog's
 * contentLayout, and on denial it shows an error toast.
 */
package com.pelraria.busniess.im.dialog;

import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.toast.UserErrorToaster;

class SaveImageCallback implements PermissionCallback {
    final FlowerGiftDialog dialog;

    SaveImageCallback(FlowerGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGranted() {
        dialog.saveScreenshot(dialog.contentLayout);
    }

    @Override
    public void onDenied() {//权限拒绝
        UserErrorToaster.showErrorMessage("获取相册权限失败");
    }
}
