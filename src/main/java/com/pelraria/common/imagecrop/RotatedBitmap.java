/*
 * Pairs a bitmap with a rotation in degrees and builds a Matrix that turns the bitmap about its
 * centre, then shifts it so the rotated image starts at the origin. The two display getters swap
 * width and height by isSideways, and they supply that final shift.
 */
package com.pelraria.common.imagecrop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedBitmap {
    private Bitmap bitmap;
    private int rotation;

    public RotatedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getDisplayWidth() {
        return this.isSideways() ? this.bitmap.getWidth() : this.bitmap.getHeight();
    }

    public Matrix createRotationMatrix() {
        Matrix matrix = new Matrix();
        if (this.rotation != 0) {
            matrix.preTranslate(-(this.bitmap.getWidth() / 2), -(this.bitmap.getHeight() / 2));
            matrix.postRotate(this.rotation);
            // Example: a 400x300 bitmap at 90 is first centred by (-200,-150), then rotated, then
            // moved by (150,200), so it fills a 300 by 400 box from (0,0).
            matrix.postTranslate(this.getDisplayHeight() / 2, this.getDisplayWidth() / 2);
        }

        return matrix;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getDisplayHeight() {
        return this.isSideways() ? this.bitmap.getHeight() : this.bitmap.getWidth();
    }

    public boolean isSideways() {
        // 90, 270 and -90 give an odd quotient and count as sideways. 180, and any value under 90,
        // do not.
        return this.rotation / 90 % 2 != 0;
    }
}
