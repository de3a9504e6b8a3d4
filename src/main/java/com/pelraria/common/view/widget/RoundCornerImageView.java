package com.pelraria.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelraria.app.AttrIds;

/**
 * ImageView clipped to a rectangle with rounded corners (the view's outline).
 */
public class RoundCornerImageView extends AppCompatImageView {

    /**
     * Corner radius in px; read by the outline provider each time the outline is built.
     */
    float cornerRadius;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        float radiusDp = 8;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{AttrIds.corner_radius});
            radiusDp = typedArray.getFloat(0, radiusDp);
            typedArray.recycle();
        }
        cornerRadius = radiusDp * density + 0.5f;
        setClipToOutline(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setOutlineProvider(new RoundCornerOutlineProvider(this, w, h));
    }

    /**
     * Takes px; 0 gives square corners.
     */
    public void setCornerSize(int cornerSize) {
        cornerRadius = cornerSize;
        invalidateOutline();
    }
}
