/*
 * A NestedScrollView that enlarges a header while the user pulls down at the top of the content
 * and animates it back on release. The header is the first child of the first child, found after
 * inflation, or it can be set with setZoomView. Its resting size is captured on the first touch
 * after it has been measured. A pull grows width and height in proportion and shifts the header
 * left by half the extra width, so it grows evenly on both sides.
 */
package com.pelraria.busniess.family.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

public class HeadZoomScrollView extends NestedScrollView {

    private boolean zooming;
    private float touchStartY;
    /**
     * Fraction of finger travel that becomes extra width. releaseRate is the return animation's
     * duration in milliseconds per pixel of extra width.
     */
    private float scrollRate = 0.3f;
    private View zoomView;
    private int zoomWidth;
    private int zoomHeight;
    private float releaseRate = 0.5f;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public HeadZoomScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    private void initZoomView(){
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildAt(0) != null){
            //最外层viewgroup
            ViewGroup viewgroup = (ViewGroup) getChildAt(0);
            if (viewgroup.getChildAt(0) != null){
                zoomView = viewgroup.getChildAt(0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initZoomView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Captures the header's resting size lazily, because it is not yet measured at inflation.
        // The size must be read before any zoom changes the layout params, and later touches reuse
        // it.
        if (zoomView != null && (zoomWidth <= 0 || zoomHeight <= 0)){
            zoomWidth = zoomView.getMeasuredWidth();
            zoomHeight = zoomView.getMeasuredHeight();
        }
        if (zoomView == null || zoomWidth <= 0 || zoomHeight <= 0) {
            return super.onTouchEvent(ev);
        }
        switch(ev.getAction()){
            case MotionEvent.ACTION_UP:
                zooming = false;
                resetZoom();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move starts zooming only when the scroll position is 0. Each such move records
                // the anchor Y until zooming begins.
                if (!zooming){
                    if (getScrollY() == 0){
                        touchStartY = ev.getY();
                    }else {
                        return super.onTouchEvent(ev);
                    }
                }
                int delY = (int) ((ev.getY() - touchStartY) * scrollRate);
                // Moving above the anchor gives a negative delY, which falls through to normal
                // scrolling without clearing zooming.
                if (delY >=0){
                    zooming = true;
                    setZoom(delY);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void resetZoom(){
        // The extra size is read from the current measured width. For example, a 400px header
        // pulled to 520px gives 120, which animates back to 0 over 120*0.5=60ms.
        float delY = zoomView.getMeasuredWidth() - zoomWidth;
        ValueAnimator animator = ValueAnimator.ofFloat(delY,0).setDuration((long) (delY * releaseRate));
        animator.addUpdateListener(new HeadZoomAnimatorListener(this));
        animator.start();
    }

    public void setReplyRate(float rate){
        this.releaseRate = rate;
    }

    public void setScrollRate(float rate){
        this.scrollRate = rate;
    }

    public void setZoom(float delY){
        // Does nothing until the resting size is known. For example, a 400x300 header with delY
        // 100 becomes 500x375 with a left margin of -50. The cast requires the header's layout
        // params to be margin params.
        if (zoomWidth <= 0 || zoomHeight <= 0){
            return;
        }
        ViewGroup.LayoutParams layoutParams = zoomView.getLayoutParams();
        layoutParams.width = (int) (zoomWidth + delY);
        layoutParams.height = (int)(zoomHeight * ((zoomWidth + delY)/zoomWidth));
        ((MarginLayoutParams)layoutParams).setMargins(-(layoutParams.width - zoomWidth)/2,0,0,0);
        zoomView.setLayoutParams(layoutParams);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }
}
