/*
 * RecyclerView with horizontal fading edges, set up the same way by all three constructors. It
 * keeps its ancestors from intercepting a touch gesture from the first down through the moves, and
 * lets them intercept again on up or cancel. The edge-strength overrides return the framework's
 * values unchanged, and setCustomFadingEdgeLength lets callers replace the default length.
 */
package com.pelraria.busniess.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;

public class HorizontalFadingRecyclerView extends RecyclerView {
    public HorizontalFadingRecyclerView(Context context) {
        super(context);
        initFadingEdge();
    }

    public HorizontalFadingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFadingEdge();
    }

    public HorizontalFadingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFadingEdge();
    }

    private void initFadingEdge() {
        setHorizontalFadingEdgeEnabled(true);
        // setFadingEdgeLength takes pixels, so the value from DensityUtils is applied as a pixel
        // length.
        setFadingEdgeLength(DensityUtils.dpIntToPx(10));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Secondary-pointer actions match no case and leave the request as it was.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The disallow request also passes up the ancestor chain. Parents clear it at the
                // start of each new gesture, so it is set again here on down.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return super.getLeftFadingEdgeStrength();
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return super.getRightFadingEdgeStrength();
    }

    public void setCustomFadingEdgeLength(int fadingEdgeLength) {
        setFadingEdgeLength(fadingEdgeLength);
    }
}
