/*
 * Once storage and camera access are granted, opens BeautyTakePicturesActivity with request code
 * 1, which SelectPicDialog.onActivityResult handles. Denial does nothing.
 */
package com.pelraria.photo.dialog;

import android.content.Intent;

import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.busniess.mine.view.activity.BeautyTakePicturesActivity;

class CameraLaunchListener implements PermissionCallback {
    final SelectPicDialog dialog;

    CameraLaunchListener(SelectPicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGranted() {
        try {
            Intent intent = new Intent(this.dialog.activity, BeautyTakePicturesActivity.class);
            this.dialog.activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDenied() {
    }
}
