/*
 * Image span that centres its bitmap vertically in the line and exposes dispatchClick, which
 * forwards to a ClickListener when one is set. getSize reshapes the line's font metrics around the
 * drawable height, and draw offsets the drawable by half the leftover height.
 */
package com.pelraria.image.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ClickableImageSpan extends ImageSpan {

    /**
     * Added to the reported width; always 0 because nothing in the class changes it.
     */
    private int extraWidth = 0;

    private ClickListener listener;

    public ClickableImageSpan(@NonNull Context context, @NonNull Bitmap b) {
        super(context, b, ALIGN_BOTTOM);
    }

    public void dispatchClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // 在行内垂直居中绘制
        canvas.translate(x, top + (bottom - top - b.getBounds().bottom) / 2);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmp = paint.getFontMetricsInt();
            int fontHeight = fmp.bottom - fmp.top;
            int drHeight = rect.bottom - rect.top;
            int top = drHeight / 2 + fontHeight / 4;
            int bottom = drHeight / 2 - fontHeight / 4;

            fm.ascent = -top;
            fm.top = -top;
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        return rect.right + extraWidth;
    }

    public interface ClickListener {
        void onClick(View view);
    }
}
