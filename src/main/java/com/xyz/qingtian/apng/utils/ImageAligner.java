/*
 * Computes where to draw a scaled bitmap on a canvas, as a top-left {x, y} offset in canvas
 * pixels, from a gravity code, a scale factor and an optional vertical anchor ratio.
 */
package com.xyz.qingtian.apng.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ImageAligner {
    // gravity: 1 = top, 2 = center, 3 = bottom. With verticalRatio == -1 the image is aligned to the canvas,
    // otherwise to the line at canvasHeight * verticalRatio. Horizontally the image is always centered.
    public static float[] computeOffset(Canvas canvas, Bitmap bitmap, int gravity, float scale, float verticalRatio) {
        float canvasWidth = canvas.getWidth();
        float canvasHeight = canvas.getHeight();
        float scaledWidth = bitmap.getWidth() * scale;
        float scaledHeight = bitmap.getHeight() * scale;

        // Clamping keeps both scaled sizes within the canvas, so every canvasSize - scaledSize
        // below is zero or positive and the else branches yield 0.
        if (scaledWidth > canvasWidth) {
            scaledWidth = canvasWidth;
        }
        if (scaledHeight > canvasHeight) {
            scaledHeight = canvasHeight;
        }

        float widthDiff;

        float offsetX = 0;
        float offsetY = 0;

        if (verticalRatio != -1) {
            if (gravity == 1) {
                widthDiff = canvasWidth - scaledWidth;
                // Example: canvas 1080x1920, bitmap 500x400, scale 2 gives scaled 1000x800 and
                // offsetX (1080 - 1000) / 2 = 40; with ratio 0.25, top gravity sets offsetY to
                // 480.
                offsetX = widthDiff > 0 ? widthDiff / 2 : (scaledWidth - canvasWidth) / 2;
                offsetY = canvasHeight * verticalRatio;
            } else if (gravity == 2) {
                widthDiff = canvasWidth - scaledWidth;
                offsetX = widthDiff > 0 ? widthDiff / 2 : (scaledWidth - canvasWidth) / 2;
                offsetY = canvasHeight * verticalRatio - scaledHeight / 2;
            } else if (gravity == 3) {
                widthDiff = canvasWidth - scaledWidth;
                offsetX = widthDiff > 0 ? widthDiff / 2 : (scaledWidth - canvasWidth) / 2;
                // Puts the image's lower edge on the anchor line: ratio 0.5 with the sizes above
                // gives 960 - 800 = 160, and a small ratio can make offsetY negative.
                offsetY = canvasHeight * verticalRatio - scaledHeight;
            }
        } else if (gravity == 1) {
            widthDiff = canvasWidth - scaledWidth;
            offsetX = widthDiff > 0 ? widthDiff / 2 : (scaledWidth - canvasWidth) / 2;
        } else if (gravity == 2) {
            widthDiff = canvasWidth - scaledWidth;
            offsetX = widthDiff > 0 ? widthDiff / 2 : (scaledWidth - canvasWidth) / 2;
            float heightDiff = canvasHeight - scaledHeight;
            // Centered in the whole canvas: (1920 - 800) / 2 = 560 for the example sizes.
            offsetY = heightDiff > 0 ? heightDiff / 2 : (scaledHeight - canvasHeight) / 2;
        } else if (gravity == 3) {
            widthDiff = canvasWidth - scaledWidth;
            offsetX = widthDiff > 0 ? widthDiff / 2 : (scaledWidth - canvasWidth) / 2;
            float heightDiff = canvasHeight - scaledHeight;
            offsetY = heightDiff > 0 ? heightDiff : (scaledHeight - canvasHeight);
        }
        // A gravity other than 1, 2 or 3 leaves both offsets at 0.
        return new float[]{offsetX, offsetY};
    }
}
