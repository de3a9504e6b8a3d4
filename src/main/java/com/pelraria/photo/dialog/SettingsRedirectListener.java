/*
 * Handles the permission-denied action sheet: confirm opens this app's system settings screen, and
 * cancel dismisses the picture dialog behind it.
 */
package com.pelraria.photo.dialog;

import com.pelraria.dialog.DialogFactory;

class SettingsRedirectListener implements DialogFactory.ActionSheetListener {
    final PermissionDialogListener permissionListener;

    SettingsRedirectListener(PermissionDialogListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onConfirm(String text) {
        this.permissionListener.dialog.openAppSettings();
    }

    @Override
    public void onCancel(String text) {
        this.permissionListener.dialog.dismiss();
    }
}
