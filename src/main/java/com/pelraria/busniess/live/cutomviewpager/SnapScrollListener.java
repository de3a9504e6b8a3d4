/*
 * Scroll listener that asks the snap helper to snap to the nearest existing view once the
 * RecyclerView comes to rest after it has actually moved.
 */
package com.pelraria.busniess.live.cutomviewpager;

import androidx.recyclerview.widget.RecyclerView;

class SnapScrollListener extends RecyclerView.OnScrollListener {

    final SnapHelper snapHelper;

    /**
     * Only a nonzero move sets this, so an idle state reached without any movement triggers no
     * snap.
     */
    boolean scrolled = false;

    SnapScrollListener(SnapHelper snapHelper) {
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            scrolled = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
            scrolled = false;
            snapHelper.snapToTargetExistingView();
        }
    }
}
