package com.pelraria.business.image.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the corners of the loaded bitmap (radius in px) and draws a 1dp border of the given
 * colour along its edge.
 */
public class RoundedBorderTransform extends BitmapTransformation {
    private static final String ID = "com.pelraria.business.image.transform.RoundedBorderTransform";

    private final float cornerRadius;
    private final int borderColor;

    public RoundedBorderTransform(float cornerRadius, int borderColor) {
        this.cornerRadius = cornerRadius;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap rounded = TransformationUtils.roundedCorners(pool, toTransform, (int) cornerRadius);
        float borderWidth = Resources.getSystem().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float inset = borderWidth / 2;
        RectF rect = new RectF(inset, inset, rounded.getWidth() - inset, rounded.getHeight() - inset);
        new Canvas(rounded).drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        return rounded;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedBorderTransform)) {
            return false;
        }
        RoundedBorderTransform other = (RoundedBorderTransform) o;
        return other.cornerRadius == cornerRadius && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(cornerRadius) * 17 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + cornerRadius + borderColor).getBytes(StandardCharsets.UTF_8));
    }
}
