/*
 * Grid layout manager for LiveFollowTopView that blocks only vertical scrolling. Horizontal
 * scrolling keeps GridLayoutManager's own behaviour.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NonVerticalGridLayoutManager extends GridLayoutManager {
    final LiveFollowTopView view;

    NonVerticalGridLayoutManager(LiveFollowTopView liveFollowTopView, Context context, int spanCount) {
        super(context, spanCount);
        this.view = liveFollowTopView;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
