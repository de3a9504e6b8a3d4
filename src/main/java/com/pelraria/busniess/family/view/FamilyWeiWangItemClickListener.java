/*
 * Click listener bound to one item of FamilyWeiWangSmallView. It reports the click, then forwards
 * its fixed position to the view's item listener if one is set.
 */
package com.pelraria.busniess.family.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class FamilyWeiWangItemClickListener implements View.OnClickListener {
    final FamilyWeiWangSmallView view;
    /**
     * Captured at construction, so this listener always reports the same position, whatever item
     * it is later attached to.
     */
    final int position;

    FamilyWeiWangItemClickListener(FamilyWeiWangSmallView view, int position) {
        this.view = view;
        this.position = position;
    }
    

    @Override
    public void onClick(View clickedView) {
        TrackMethodHook.onClick(clickedView);
        if (this.view.itemClickListener != null) {
            this.view.itemClickListener.onItemClick(position);
        }
    }
}
