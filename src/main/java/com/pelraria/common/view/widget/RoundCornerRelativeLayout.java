/*
 * Clips everything the children draw to a rounded rectangle the size of the view. The radius comes
 * from the corner_radius attribute in dp, 8dp by default, and is converted to px once;
 * setCornerSize replaces it with a px value.
 */
package com.pelraria.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelraria.app.AttrIds;

/**
 * RelativeLayout whose children are clipped to a rectangle with rounded corners.
 */
public class RoundCornerRelativeLayout extends RelativeLayout {
    private float cornerRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundCornerRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        float radiusDp = 8;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{AttrIds.corner_radius});
            radiusDp = typedArray.getFloat(0, radiusDp);
            typedArray.recycle();
        }
        // The 0.5 is added to the float with no truncation: 8dp at density 2 gives 16.5px.
        cornerRadius = radiusDp * density + 0.5f;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A zero or negative radius skips clipping, so setCornerSize(0) gives square corners.
        if (cornerRadius > 0) {
            clipPath.reset();
            // The path is rebuilt on every draw from getWidth and getHeight, so size changes need
            // no extra handling.
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        // The clip is set before the children draw; the layout's own background is drawn earlier
        // in draw() and is not clipped.
        super.dispatchDraw(canvas);
    }

    /**
     * Takes px; 0 gives square corners.
     */
    public void setCornerSize(int cornerSize) {
        cornerRadius = cornerSize;
        // invalidate runs dispatchDraw again with the new radius.
        invalidate();
    }
}
