/*
 * Grid layout manager for LiveFollowRecommendView that refuses scrolling on both axes. The view
 * field is stored but never read here.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NonScrollableGridLayoutManager extends GridLayoutManager {
    final LiveFollowRecommendView view;

    NonScrollableGridLayoutManager(LiveFollowRecommendView followRecommendView, Context context, int spanCount) {
        super(context, spanCount);
        this.view = followRecommendView;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
