/*
 * RecyclerView with a top-only fading edge. On every touch event it asks the nearest VideoPlayView
 * or PublishView ancestor not to intercept touches, or asks its direct parent when there is no
 * such ancestor. The request is made on each event and is never withdrawn here.
 */
package com.pelraria.busniess.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.live.view.PublishView;
import com.pelraria.busniess.live.view.VideoPlayView;
import com.pelraria.common.drawable.DensityUtils;

public class VerticalFadingRecyclerView extends RecyclerView {
    public VerticalFadingRecyclerView(Context context) {
        super(context);
        initFadingEdge();
    }

    public VerticalFadingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFadingEdge();
    }

    public VerticalFadingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFadingEdge();
    }

    private void initFadingEdge() {
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(DensityUtils.dpIntToPx(50));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = this;
        // The walk starts at this view and checks each ancestor in turn. A disallow request passes
        // upward from the view it is called on, so views between this list and the found ancestor
        // are not asked.
        while (!(parent instanceof VideoPlayView) && !(parent instanceof PublishView) && parent != null) {
            parent = parent.getParent();
        }
        if (parent == null) {
            parent = getParent();
        }
        parent.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return super.getTopFadingEdgeStrength();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Always 0, so the bottom edge never fades, while the top uses the framework strength.
        return 0f;
    }

    public void setCustomFadingEdgeLength(int fadingEdgeLength) {
        setFadingEdgeLength(fadingEdgeLength);
    }
}
