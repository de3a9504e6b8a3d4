/*
 * Crops the view's image by calling getCroppedBitmap with black, and writes the result as PNG to
 * the activity's crop path when a bitmap comes back. It then posts saveAndFinish to the main
 * thread whether or not anything was saved.
 */
package com.pelraria.common.crop;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pelraria.common.drawable.ThreadUtils2;

class SaveBitmapRunnable implements Runnable {
    final ImageCropActivity activity;

    SaveBitmapRunnable(ImageCropActivity imageCropActivity) {
        this.activity = imageCropActivity;
    }

    @Override
    public void run() {
        Bitmap bitmap = this.activity.cropView.getCroppedBitmap(Color.parseColor("#000000"));
        if (bitmap != null) {
            BitmapUtils.saveBitmap(bitmap, this.activity.filePaths.getCropPath());
        }
        ThreadUtils2.runOnMainThread(new PostSaveRunnable(this));
    }
}
