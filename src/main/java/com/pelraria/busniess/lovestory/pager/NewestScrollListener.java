/*
 * Passes each scroll state change of the newest list to the delayed upload scheduling of the
 * "type_30002" screen-log manager; scroll offsets are ignored.
 */
package com.pelraria.busniess.lovestory.pager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class NewestScrollListener extends RecyclerView.OnScrollListener {

    final LoveStoryNewestPager pager;

    NewestScrollListener(LoveStoryNewestPager pager) {
        this.pager = pager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The raw RecyclerView state (idle, dragging or settling) is passed through unchanged.
        ScreenLogManager.getInstance("type_30002").scheduleUploadDelayed(newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

    }
}
