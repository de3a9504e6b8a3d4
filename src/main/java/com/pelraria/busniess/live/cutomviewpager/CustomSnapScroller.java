/*
 * Smooth scroller that moves a target page into its snap position, using distances from the pager
 * snap helper. It scrolls at a fixed density-based speed and caps the time of each scroll step at
 * 100 ms.
 */
package com.pelraria.busniess.live.cutomviewpager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

class CustomSnapScroller extends LinearSmoothScroller {

    final CustomPagerSnapHelper snapHelper;

    CustomSnapScroller(CustomPagerSnapHelper snapHelper, Context context) {
        super(context);
        this.snapHelper = snapHelper;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        int densityDpi = displayMetrics.densityDpi;

        // Gives milliseconds per pixel at 100 ms per inch. For example, at 400 dpi this is 0.25 ms
        // per pixel.
        return 100f / densityDpi;
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        // A long distance still finishes each step within 100 ms.
        return Math.min(100, super.calculateTimeForScrolling(dx));
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        int dx;
        int dy;
        // The helper's recyclerView is read without a null check, so it must be set before a
        // target is found.
        RecyclerView.LayoutManager layoutManager = snapHelper.recyclerView.getLayoutManager();

        int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
        dx = snapDistances[0];
        dy = snapDistances[1];

        int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
        // A zero time only happens when both distances are 0, so a page that is already snapped
        // gets no update.
        if (time > 0) {
            int absDy = Math.abs(dy);
            int offset = snapHelper.pageSize - snapHelper.edgeOffset;
            // If the vertical distance is at least the page size minus the edge offset, the
            // vertical move is dropped and only dx is applied, over 100 ms.
            if (absDy < offset) {
                action.update(dx, dy, time, mDecelerateInterpolator);
            } else {
                action.update(dx, 0, 100, mDecelerateInterpolator);
            }
        }
    }
}
