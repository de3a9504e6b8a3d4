/*
 * Clips its children to its own bounds with 10 dp rounded top corners and square bottom corners.
 * The clip path is rebuilt whenever the size changes and applied in dispatchDraw, so it covers the
 * children but not this layout's own background.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelraria.common.drawable.DensityUtils;

public class TopicDynamicLayout extends FrameLayout  {
    private float cornerRadius = DensityUtils.dpIntToPx(10);
    private Path clipPath = new Path();

    public TopicDynamicLayout(Context context) {
        this(context,null);
    }

    public TopicDynamicLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicDynamicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
         // save and restore keep the clip from spreading to later drawing on the same canvas.
         canvas.save();
         canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
         canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        RectF rectF = new RectF(0, 0, w, h);
        // The radii come in x, y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the first four values round the top corners.
        float[] rids = new float[8];
        rids[0] = cornerRadius;
        rids[1] = cornerRadius;
        rids[2] = cornerRadius;
        rids[3] = cornerRadius;
        rids[4] = 0;
        rids[5] = 0;
        rids[6] = 0;
        rids[7] = 0;
        clipPath.addRoundRect(rectF, rids, Path.Direction.CW);
    }
}
