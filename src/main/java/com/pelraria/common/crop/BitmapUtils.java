/*
 * Two static helpers: one snapshots a view's drawing cache into a bitmap, and the other encodes a
 * bitmap as PNG in memory and writes the bytes to a file path, printing failures instead of
 * throwing them.
 */
package com.pelraria.common.crop;

import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static Bitmap captureView(View view) {
        // The view is re-measured at its current measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        // The cache is set to high quality, switched on and built before it is read, and it is
        // left enabled afterwards.
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        return view.getDrawingCache(true);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileOutputStream fileOutputStream = null;
        try {
            // PNG is lossless, so the quality value 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
            fileOutputStream = new FileOutputStream(new File(path));
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close is attempted only if the file stream was opened, and a failure in close is
            // also just printed.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
