/*
 * Deprecated horizontal, bottom-aligned LinearLayout that stores a max and a number and loads the
 * number_images resource ids when constructed. It creates no child views and draws nothing of its
 * own.
 */
package com.pelraria.busniess.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

@Deprecated
public class NumberToImageView extends LinearLayout {
    private int[] imageResIds;
    private long max;
    private long number;
    /**
     * Filled from the number_images array by each constructor; imageResIds stays unset.
     */
    private int[] numberImages;

    public NumberToImageView(Context context) {
        super(context);
        imageResIds = null;
        numberImages = ResourceUtils.getResourceIds(R.array.number_images);
        this.configureLayout(null);
    }

    public NumberToImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageResIds = null;
        numberImages = ResourceUtils.getResourceIds(R.array.number_images);
        this.configureLayout(attrs);
    }

    public NumberToImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageResIds = null;
        numberImages = ResourceUtils.getResourceIds(R.array.number_images);
        this.configureLayout(attrs);
    }

    /**
     * attrs is not read; only orientation and bottom gravity are set.
     */
    private void configureLayout(AttributeSet attrs) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.BOTTOM);
    }

    public long getMax() {
        return this.max;
    }

    public long getNumber() {
        return this.number;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMax(long max) {
        this.max = max;
    }
}
