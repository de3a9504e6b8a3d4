/*
 * Declares the callbacks a video component uses to report touch points, ready and saved bitmaps,
 * and progress and index changes; onTouchAt returns a boolean result to the caller.
 */
package com.pelraria.busniess.im.video.callback;

import android.graphics.Bitmap;

public interface VideoCallback {

    boolean onTouchAt(float x, float y);

    void onBitmapReady(Bitmap bitmap,boolean isFrame);

    void onProgressChanged(int progress);

    void onIndexChanged(int index);

    void onBitmapSaved(Bitmap outputBitmap, String outputPath);
}
