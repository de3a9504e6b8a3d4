/*
 * Forwards each scroll-state change of the home list to the ScreenLogManager instance keyed
 * "type_30003". That instance schedules a delayed upload for the new state.
 */
package com.pelraria.busniess.family.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class FamilyHomeScrollListener extends RecyclerView.OnScrollListener {


    final FamilyHomePageActivity activity;


    FamilyHomeScrollListener(FamilyHomePageActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll deltas are ignored; only state changes matter here.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        ScreenLogManager.getInstance("type_30003").scheduleUploadDelayed(newState);
    }


}
