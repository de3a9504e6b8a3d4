/*
 * Receives a captured bitmap and writes it as a timestamped JPEG under the Pictures folder of
 * external storage. It then posts a UserPhotoBitmapUpdateRunnable to the UI thread to show the
 * photo.
 */
package com.pelraria.busniess.mine.view.activity;

import android.graphics.Bitmap;
import android.os.Environment;

import com.pelraria.common.crop.BitmapUtils;

import beauty.camera.capture.CameraCapture;

import java.io.File;

/**
 * 功能：保存拍照图片回调
 */
class BeautyTakePicturesSaveCallback implements CameraCapture.BitmapCallback {

    final BeautyTakePicturesActivity activity;

    BeautyTakePicturesSaveCallback(BeautyTakePicturesActivity roof) {
        activity = roof;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        File directory = new File(Environment.getExternalStorageDirectory(), "Pictures");
        if (!directory.exists()) {
            directory.mkdir();
        }
        // uriPath is set before the save, so the activity holds the file location by the time the
        // image is shown.
        activity.uriPath = directory.getAbsolutePath() + "/IMG_" + System.currentTimeMillis() + ".jpg";
        BitmapUtils.saveBitmap(bitmap, activity.uriPath);
        activity.runOnUiThread(new UserPhotoBitmapUpdateRunnable(BeautyTakePicturesSaveCallback.this, bitmap));
    }
}
