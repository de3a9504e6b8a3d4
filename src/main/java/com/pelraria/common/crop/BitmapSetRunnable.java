/*
 * Runs on the UI thread to put a finished bitmap into the activity's crop view, hide the loading
 * indicator and clear the activity's beautyBusy flag.
 */
package com.pelraria.common.crop;

import android.graphics.Bitmap;

class BitmapSetRunnable implements Runnable {
    final Bitmap bitmap;
    final BitmapLoadListener owner;

    BitmapSetRunnable(BitmapLoadListener bitmapLoadListener, Bitmap bitmap) {
        this.owner = bitmapLoadListener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.owner.activity.cropView.setImageBitmap(this.bitmap);
        this.owner.activity.dismissLoading();
        // Cleared last, after the bitmap is shown and loading is dismissed.
        this.owner.activity.beautyBusy = false;
    }
}
