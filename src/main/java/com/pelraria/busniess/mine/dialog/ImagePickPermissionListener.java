/*
 * Receives the result of the storage permission request made by UpdateAvatarDialog. On grant it
 * opens the image picker and dismisses the dialog. On denial it shows an action sheet pointing to
 * the app's permission settings, and SettingsRequestCallback handles the user's choice there.
 */
package com.pelraria.busniess.mine.dialog;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.app.permission.PermissionCallback;

class ImagePickPermissionListener implements PermissionCallback {
    final UpdateAvatarDialog dialog;

    ImagePickPermissionListener(UpdateAvatarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGranted() {
        dialog.openImagePicker();
        dialog.dismiss();
    }

    @Override
    public void onDenied() {
        DialogFactory.showActionSheet(dialog.activity, " 请前往设置-应用-轻甜-权限中开启相关权限",
                "dialog_from_running_permission",
                new SettingsRequestCallback(this)).show();
    }
}
