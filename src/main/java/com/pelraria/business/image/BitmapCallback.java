package com.pelraria.business.image;

import android.graphics.Bitmap;

/**
 * The result of loading an image as a bitmap (ImageLoader.loadBitmapSized, loadBitmapCallback).
 */
public interface BitmapCallback {
    void onLoaded(Bitmap bitmap);

    void onFailed();
}
