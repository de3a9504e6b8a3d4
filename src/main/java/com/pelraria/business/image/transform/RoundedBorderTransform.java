/*
 * A Glide bitmap transformation that paints the source through a clamped BitmapShader into a
 * rounded rectangle the size of the source. It then strokes a one-pixel border of borderColor
 * along the same outline. Both values go into equals, hashCode and the disk cache key.
 */
package com.pelraria.business.image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: rounds the corners and draws a one-pixel-wide border of the given colour
 * along them.
 */
public class RoundedBorderTransform extends BitmapTransformation {

    private final float cornerRadius;
    private final int borderColor;

    public RoundedBorderTransform(float cornerRadius, int borderColor) {
        this.cornerRadius = cornerRadius;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The output keeps the source's size; outWidth and outHeight are not used.
        int width = source.getWidth();
        int height = source.getHeight();
        // Glide's pool.get hands back a cleared bitmap, so the area outside the rounded corners
        // stays transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(0, 0, width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(1f);
        border.setColor(borderColor);
        // A stroke is centred on its path, so moving the outline half a pixel inwards keeps the
        // whole one-pixel border inside the bitmap instead of clipping half of it at the edges.
        rect.inset(0.5f, 0.5f);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, border);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 8f and colour 0xFF000000 give the text
        // "RoundedBorderTransform8.0/-16777216", so each radius and colour is cached separately.
        messageDigest.update(("RoundedBorderTransform" + cornerRadius + "/" + borderColor).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedBorderTransform && ((RoundedBorderTransform) o).cornerRadius == cornerRadius && ((RoundedBorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(cornerRadius) * 31 + borderColor;
    }
}
