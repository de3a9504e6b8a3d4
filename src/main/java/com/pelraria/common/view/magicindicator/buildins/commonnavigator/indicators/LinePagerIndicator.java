/*
 * Draws a filled rounded bar along the bottom edge of the view and moves it as the pager scrolls.
 * The navigator first supplies the title positions through onPositionDataProvide. Each
 * onPageScrolled call then picks the current and next title and works out each one's left and
 * right ends for the chosen mode. It blends those ends by positionOffset through the two
 * interpolators and blends the paint colour through the colour list. onDraw only paints lineRect,
 * so nothing shows until a scroll event has filled the rect, and setter changes appear at the next
 * scroll event.
 */
package com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A rounded line at the bottom of the navigator that slides from title to title. Mode 0 spans the
 * whole title, 1 its text, 2 a fixed line width centred on the title. The start interpolator moves
 * the left end and the end interpolator the right end, so the line stretches during a swipe.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * One of the three MODE constants; the default 0 is MODE_MATCH_EDGE, and any other value also
     * falls through to the title edges in leftOf and rightOf.
     */
    private int mode;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    /**
     * Cycled by page index in onPageScrolled; when null or empty the paint colour is left
     * unchanged.
     */
    private List<Integer> colors;
    /**
     * Indexed by page position, so it needs one entry per title.
     */
    private List<PositionData> positionDataList;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Defaults converted from dp to px: 3dp high, and 10dp wide (the width is used only by
        // MODE_EXACTLY); at density 2 that is 6px and 20px.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // lineRect is all zero until the first onPageScrolled, so before that nothing visible is
        // drawn.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without position data there is nothing to place the bar against, so the rect and colour
        // keep their last values.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        if (colors != null && !colors.isEmpty()) {
            // Math.abs and the modulo wrap the page index into the colour list: with 3 colours,
            // page 4 uses colour 1 and blends toward colour 2 as positionOffset goes from 0 to 1.
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, currentColor, nextColor));
        }
        int last = positionDataList.size() - 1;
        // Clamping keeps both lookups inside the list; on the last page next equals current, so
        // the bar stays put whatever the offset.
        PositionData current = positionDataList.get(Math.max(0, Math.min(last, position)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(last, position + 1)));

        float leftX = leftOf(current);
        float nextLeftX = leftOf(next);
        float rightX = rightOf(current);
        float nextRightX = rightOf(next);
        // Separate interpolators for each end let one end lead the other, so the bar can stretch
        // mid-swipe. With linear interpolation, a left end moving from 0 to 100 sits at 50 when
        // the offset is 0.5.
        lineRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        // The bar is flush with the bottom edge and lineHeight tall; getHeight is read on each
        // scroll, so a resize shows at the next scroll.
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();
        invalidate();
    }

    private float leftOf(PositionData data) {
        if (mode == MODE_EXACTLY) {
            // Centres a lineWidth bar on the title: title left 100, width 80 and lineWidth 20 give
            // left 130 here and right 150 in rightOf.
            return data.left + (data.width() - lineWidth) / 2;
        } else if (mode == MODE_WRAP_CONTENT) {
            return data.contentLeft;
        }
        return data.left;
    }

    private float rightOf(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.left + (data.width() + lineWidth) / 2;
        } else if (mode == MODE_WRAP_CONTENT) {
            return data.contentRight;
        }
        return data.right;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null falls back to linear, so getInterpolation is never called on null.
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        // Calling with no arguments gives an empty list, which turns colour blending off.
        this.colors = Arrays.asList(colors);
    }
}
