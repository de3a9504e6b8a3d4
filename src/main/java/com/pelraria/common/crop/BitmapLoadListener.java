/*
 * Receives the bitmap from the BeautyProcessor.CoinCountCallback and wraps it in a
 * BitmapSetRunnable posted through runOnUiThread, so the crop view is changed only on the UI
 * thread.
 */
package com.pelraria.common.crop;

import android.graphics.Bitmap;

import beauty.image.effect.BeautyProcessor;

class BitmapLoadListener implements BeautyProcessor.CoinCountCallback {
    final ImageCropActivity activity;

    BitmapLoadListener(ImageCropActivity imageCropActivity) {
        this.activity = imageCropActivity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        this.activity.runOnUiThread(new BitmapSetRunnable(this, bitmap));
    }
}
