package com.pelraria.business.image;

import android.graphics.Bitmap;

/**
 * Result of a bitmap load through {@link ImageLoader}.
 */
public interface BitmapCallback {

    void onLoaded(Bitmap bitmap);

    void onFailed();
}
