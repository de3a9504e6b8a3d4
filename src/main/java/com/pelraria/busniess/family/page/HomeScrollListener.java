/*
 * Reports each scroll state change of the home feed to the "type_30003" screen log so uploads can
 * be scheduled around scrolling.
 */
package com.pelraria.busniess.family.page;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class HomeScrollListener extends RecyclerView.OnScrollListener {

    final FamilyCenterHomePager pager;

    HomeScrollListener(FamilyCenterHomePager pager) {
        this.pager = pager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The raw new state is passed on, leaving the logger to decide the delay for idle,
        // dragging or settling.
        ScreenLogManager.getInstance("type_30003").scheduleUploadDelayed(newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
