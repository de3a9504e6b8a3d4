/*
 * Smooth scroller that, once the target view is laid out, aims it at the snap helper's computed
 * final position along a deceleration curve. Its speed is fixed at 100 ms per inch of travel.
 */
package com.pelraria.busniess.live.cutomviewpager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

class SnapScroller extends LinearSmoothScroller {

    final SnapHelper snapHelper;

    SnapScroller(SnapHelper helper, Context context) {
        super(context);
        snapHelper = helper;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        int densityDpi = displayMetrics.densityDpi;

        return 100f / densityDpi;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        int dx;
        int dy;
        RecyclerView recyclerView = snapHelper.a;

        // When snapHelper.a is null, the action is left unchanged.
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

            int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(lm, targetView);
            dx = snapDistances[0];
            dy = snapDistances[1];

            int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
            // The time is zero only when both distances are 0, meaning the view already sits at
            // its snap spot.
            if (time > 0) {
                action.update(dx, dy, time, mDecelerateInterpolator);
            }
        }
    }
}
