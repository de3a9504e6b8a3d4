/*
 * Handles the storage request made on the take-photo tap. A grant moves on to the
 * storage-plus-camera request and dismisses the dialog; a denial shows an action sheet pointing to
 * app settings.
 */
package com.pelraria.photo.dialog;

import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.dialog.DialogFactory;

class PermissionDialogListener implements PermissionCallback {
    final SelectPicDialog dialog;

    PermissionDialogListener(SelectPicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGranted() {
        this.dialog.requestStoragePermissions();
        this.dialog.dismiss();
    }

    @Override
    public void onDenied() {
        DialogFactory.showActionSheet(this.dialog.activity, " 请前往设置-应用-示例应用-权限中开启相关权限", "dialog_from_running_permission", new SettingsRedirectListener(this)).show();
    }
}
