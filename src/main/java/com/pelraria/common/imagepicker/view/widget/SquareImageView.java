/*
 * Image view kept square by using the width spec for both dimensions, so its height follows
 * whatever width the parent grants.
 */
package com.pelraria.common.imagepicker.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * SquareImageView.java
 * 正方形图片
 */
public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Forwards to the superclass; the two shorter constructors delegate here with null attributes
     * and a default style of 0.
     */
    public SquareImageView(Context context, @Nullable AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度使用宽度的测量规格，保持宽高相同
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
