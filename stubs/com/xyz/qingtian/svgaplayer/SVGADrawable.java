/*
 * Draws one still frame within its bounds: the decoded picture or a rounded box (radius one eighth
 * of the shorter side), then the dynamic images as a centred row of squares along the top, each
 * side min(half height, width / count), so 300 by 200 with four images gives 75, then each text
 * centred, stacked downward from the middle 1.3 text sizes apart.
 */
package com.xyz.qingtian.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.Map;

/**
 * Stand-in for the SVGA animation player core (SVGADrawable; SvgaDrawable is the same). No
 * animation frame is decoded: it draws a plain placeholder, the picture the animation's file holds
 * when it is an image (the placeholder assets are PNGs), else a translucent violet rounded box,
 * with the app's dynamic images in a row at its top and its dynamic texts centred below.
 */
public class SVGADrawable extends Drawable {
    private final SVGAVideoItem videoItem;
    private final BitmapLoadCallback dynamicItem;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Bitmap picture;

    public SVGADrawable(SVGAVideoItem videoItem, BitmapLoadCallback dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem != null ? dynamicItem : new BitmapLoadCallback();
        boxPaint.setColor(Color.argb(96, 140, 90, 250));
        picture = videoItem != null && videoItem.data != null
                ? BitmapFactory.decodeByteArray(videoItem.data, 0, videoItem.data.length) : null;
    }

    public SVGADrawable(SVGAVideoItem videoItem) {
        this(videoItem, null);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        float radius = Math.min(bounds.width(), bounds.height()) / 8f;
        if (picture != null) {
            canvas.drawBitmap(picture, null, bounds, bitmapPaint);
        } else {
            canvas.drawRoundRect(new RectF(bounds), radius, radius, boxPaint);
        }
        int count = dynamicItem.images.size();
        if (count > 0) {
            int size = Math.min(bounds.height() / 2, bounds.width() / count);
            int left = bounds.left + (bounds.width() - size * count) / 2;
            for (Bitmap bitmap : dynamicItem.images.values()) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, null, new Rect(left, bounds.top, left + size, bounds.top + size), bitmapPaint);
                }
                left += size;
            }
        }
        float y = bounds.exactCenterY();
        for (Map.Entry<String, String> text : dynamicItem.texts.entrySet()) {
            TextPaint paint = new TextPaint(dynamicItem.textPaints.get(text.getKey()) != null
                    ? dynamicItem.textPaints.get(text.getKey()) : new TextPaint(Paint.ANTI_ALIAS_FLAG));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text.getValue() != null ? text.getValue() : "", bounds.exactCenterX(), y, paint);
            y += paint.getTextSize() * 1.3f;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return videoItem != null && videoItem.frameWidth > 0 ? videoItem.frameWidth : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return videoItem != null && videoItem.frameHeight > 0 ? videoItem.frameHeight : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        boxPaint.setAlpha(alpha * 96 / 255);
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        boxPaint.setColorFilter(colorFilter);
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
