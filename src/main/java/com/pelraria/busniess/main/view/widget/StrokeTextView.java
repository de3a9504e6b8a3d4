/*
 * Draws outlined text with two text views: this view paints the text as a stroke, and a private
 * TextView built from the same attributes paints the normal text on top of it. Text, measuring,
 * layout, layout params and text size are mirrored to that overlay so both renderings line up.
 * When the stroke attribute is off, it acts as a plain TextView.
 */
package com.pelraria.busniess.main.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resource.values.StyleableAttrs;

@SuppressLint("AppCompatCustomView")
public class StrokeTextView extends TextView {
    /**
     * This view is built from the same attributes and is never attached to a window; this class
     * measures, lays out and draws it directly.
     */
    private TextView strokeOverlay;//用于描边的tv
    private boolean strokeEnabled;//是否有描边效果
    private float strokeWidth;//描边线的宽度
    private int strokeColor;//描边线的颜色
    private Paint strokePaint;//画笔

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Overrides can run from the TextView constructor before these fields are set; they check
        // strokeEnabled, which is still false then, so the null overlay is never touched.
        strokeEnabled = false;
        strokeOverlay = null;
        strokePaint = getPaint();
        initAttributes(context, attrs, defStyleAttr);
    }

    //将自定义属性取出来
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        strokeOverlay = new TextView(context, attrs);

        // Attributes are read by index: 2 turns the stroke on (default off), 1 gives its width
        // (default 5px), and 0 gives its color.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.StrokeTextView);
        strokeEnabled = a.getBoolean(2, false);
        strokeWidth = a.getDimension(1, 5f);
        strokeColor = a.getColor(0, 0xFFFFFF);
        a.recycle();

        applyStroke();
    }

    //设置描边效果
    public void applyStroke() {
        if (strokeEnabled) {
            // This switches the view's own paint to STROKE, so super.onDraw draws only outlines;
            // the text color is also set to the stroke color, because TextView copies the paint
            // color from the text color when it draws.
            TextPaint tp = getPaint();
            tp.setStrokeWidth(strokeWidth);
            tp.setStyle(Paint.Style.STROKE);
            tp.setColor(strokeColor);
            setTextColor(strokeColor);
            setGravity(getGravity());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first, then the overlay's filled text is drawn over it on the same
        // canvas.
        super.onDraw(canvas);
        if (strokeEnabled) {
            strokeOverlay.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (strokeEnabled) {
            strokeOverlay.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (strokeEnabled) {
            // setText is not overridden, so text changes are synced here: any difference found
            // while measuring is copied to the overlay and a redraw is posted.
            CharSequence originalContent = strokeOverlay.getText();
            if (null == originalContent || !originalContent.equals(getText())) {
                strokeOverlay.setText(getText());
                postInvalidate();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (strokeEnabled) {
            // The overlay gets the same measure specs as this view, so its lines wrap the same
            // way.
            strokeOverlay.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (strokeEnabled) {
            strokeOverlay.setLayoutParams(params);
        }
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        if (strokeEnabled) {
            strokeOverlay.setTextSize(size);
        }
    }
}
