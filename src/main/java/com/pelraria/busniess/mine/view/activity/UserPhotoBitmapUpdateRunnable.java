/*
 * Runs on the UI thread after a captured photo is saved. It shows the bitmap, hides loading and
 * clears the saving flag, then swaps the capture and camera-switch controls for the cancel and
 * confirm buttons.
 */
package com.pelraria.busniess.mine.view.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 功能：拍照完成后显示照片，并切换为取消、确定按钮
 */
class UserPhotoBitmapUpdateRunnable implements Runnable {

    final BeautyTakePicturesSaveCallback owner;
    final Bitmap bitmap;

    UserPhotoBitmapUpdateRunnable(BeautyTakePicturesSaveCallback roof, Bitmap bitmap) {
        this.owner = roof;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.activity.showImage.setImageBitmap(bitmap);
        owner.activity.hideLoading();
        owner.activity.saving = false;
        // INVISIBLE rather than GONE keeps the hidden controls' space, so the layout does not
        // shift.
        owner.activity.takePicLayout.setVisibility(View.INVISIBLE);
        owner.activity.cancelButton.setVisibility(View.VISIBLE);
        owner.activity.completeButton.setVisibility(View.VISIBLE);
        owner.activity.switchCameraLayout.setVisibility(View.INVISIBLE);
    }
}
