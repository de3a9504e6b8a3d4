/*
 * RelativeLayout whose measured height follows its width, because onMeasure passes the width spec
 * in place of the height spec.
 */
package com.pelraria.common.imagepicker.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * SquareRelativeLayout.java
 * 创建一个宽高相同的节点布局
 */
public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        this(context, null);
    }

    public SquareRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, passing null attributes and a default style of 0.
     */
    public SquareRelativeLayout(Context context, @Nullable AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    /**
     * For example, an exact width spec of 300px makes the layout 300 by 300, whatever height its
     * layout parameters ask for.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度使用宽度的测量规格，保持宽高相同
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
