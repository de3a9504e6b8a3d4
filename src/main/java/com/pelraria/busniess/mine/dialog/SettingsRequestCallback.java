/*
 * Handles the choice made on the permission-denied action sheet. Confirming opens the app's system
 * settings page, and cancelling dismisses the avatar dialog. It reaches that dialog through the
 * ImagePickPermissionListener it was built with.
 */
package com.pelraria.busniess.mine.dialog;

import com.pelraria.dialog.DialogFactory;

class SettingsRequestCallback implements DialogFactory.ActionSheetListener {
    final ImagePickPermissionListener permissionListener;

    SettingsRequestCallback(ImagePickPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onConfirm(String text) {
        permissionListener.dialog.openAppSettings();
    }

    @Override
    public void onCancel(String text) {
        permissionListener.dialog.dismiss();
    }
}
