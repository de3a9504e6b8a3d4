/*
 * Handles a child view of the pager's RecyclerView leaving the window: it drops that page's
 * position from the layout manager's record of reported pages, so the page can be reported
 * selected again later, then tells any page listener the page detached.
 */
package com.pelraria.busniess.live.cutomviewpager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    final ViewPagerLayoutManager layoutManager;

    ChildAttachListener(ViewPagerLayoutManager viewPagerLayoutManager) {
        layoutManager = viewPagerLayoutManager;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        int position = layoutManager.getPosition(view);
        // Positions are stored as decimal strings, so the int is turned into text before the
        // lookup and the removal.
        if (layoutManager.notifiedPositions.contains("" + position)) {
            layoutManager.notifiedPositions.remove("" + position);
        }

        if (layoutManager.pageListener != null) {
            layoutManager.pageListener.onPageDetached(position);
        }
    }
}
