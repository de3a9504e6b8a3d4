/*
 * Paints a filled rounded rectangle with a downward triangle under it as the background, then lets
 * LinearLayout draw the children on top. The rectangle spans the width and stops bottomMargin
 * above the bottom, and the triangle fills that gap. Each setter stores its value and calls
 * invalidate so the next draw uses it.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 带三角形的圆角矩形背景
 */
public class ArrowRectangleLinerView extends LinearLayout {

    // 三角尺寸
    private int arrowWidth = 40;
    // 整个矩形底部到view底部为空，用来放三角
    private int bottomMargin = 20;
    // 矩形圆角
    private int cornerRadius = 15;
    // 矩形背景色
    private int rectangleColor = 0xb2000000;

    // 箭头偏移量
    private int arrowOffset = 105;
    // 边缘偏移量
    private int edgeOffset = 0;
    // true时箭头靠右，反之靠左
    private boolean showRightArrow = true;

    public ArrowRectangleLinerView(Context context) {
        this(context, null);
    }

    public ArrowRectangleLinerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowRectangleLinerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);//关闭硬件加速，使用软件绘制
        // 带抗锯齿的画笔
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setColor(rectangleColor);
        paint.setStyle(Paint.Style.FILL);
        // The rectangle's height leaves bottomMargin for the triangle. With a 120px-high view and
        // the defaults (edgeOffset 0, bottomMargin 20), the rectangle covers y 0 to 100 and the
        // triangle's tip reaches y 120.
        int roundeRectHeight = getMeasuredHeight() - edgeOffset - bottomMargin;
        paint.setColor(rectangleColor);

        RectF oval3 = new RectF(0, 0, getMeasuredWidth() - edgeOffset, roundeRectHeight);// 设置个新的长方形
        canvas.drawRoundRect(oval3, cornerRadius, cornerRadius, paint);
        // 绘制下方三角
        Path path = new Path();
        int leftOffset;
        if (showRightArrow) {
            // leftOffset is the triangle's left corner, not its tip. On a 500px-wide view with the
            // defaults, the triangle runs from x 395 to 435 with its tip at 415, so arrowOffset
            // must be at least arrowWidth to keep it inside the view.
            leftOffset = getMeasuredWidth() - arrowOffset;
        } else {
            leftOffset = arrowOffset;
        }
        path.moveTo(leftOffset, roundeRectHeight);
        path.lineTo(leftOffset + arrowWidth, roundeRectHeight);
        path.lineTo(leftOffset + arrowWidth / 2, getMeasuredHeight() - edgeOffset);
        path.close();

        canvas.drawPath(path, paint);
        // Called last so the children are drawn over the rectangle and the triangle.
        super.dispatchDraw(canvas);
    }

    public void setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
        invalidate();
    }

    public void setRectangleColor(int rectangleColor) {
        this.rectangleColor = rectangleColor;
        invalidate();
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
        invalidate();
    }
}
