/*
 * LinearLayout that clips its own drawing to a rounded rectangle covering the view. The corner
 * radius is read from a dp attribute and converted to pixels. onDraw installs the clip before the
 * base drawing runs. Each constructor calls setWillNotDraw(false); without it, the layout would
 * skip onDraw and no clip would be applied.
 */
package com.pelraria.business.common.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelraria.app.AttrIds;

public class CornerLinLayout extends LinearLayout {

    /**
     * 四个角的圆角半径，默认值为12
     */
    private float cornerRadius = 12;

    public CornerLinLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public CornerLinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        setWillNotDraw(false);
    }

    public CornerLinLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        setWillNotDraw(false);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            int[] attrsets = {AttrIds.corner_radius};
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attrsets);
            // Index 0 refers to the single attribute in attrsets. A missing attribute yields 12
            // dp.
            float radius = typedArray.getFloat(0, 12);
            typedArray.recycle();
            // Converts dp to pixels using the system density, adding 0.5. For example, 12 at
            // density 2.0 gives 24.5.
            cornerRadius = radius * Resources.getSystem().getDisplayMetrics().density + 0.5f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // A radius of 0 or less skips clipping entirely.
        if (cornerRadius > 0) {
            Path clipPath = new Path();
            RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    /**
     * Takes a pixel value with no density conversion and does not invalidate, so the new radius
     * shows on the next redraw.
     */
    public void setmRadius(float mRadius) {
        this.cornerRadius = mRadius;

    }

}
