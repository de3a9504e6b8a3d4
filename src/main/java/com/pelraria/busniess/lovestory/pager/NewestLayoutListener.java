/*
 * A one-shot layout listener that asks the "type_30002" screen-log manager to schedule an upload
 * after the newest list's next layout.
 */
package com.pelraria.busniess.lovestory.pager;

import android.view.ViewTreeObserver;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class NewestLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LoveStoryNewestPager pager;

    NewestLayoutListener(LoveStoryNewestPager pager) {
        this.pager = pager;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so later layouts don't trigger further uploads.
        pager.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ScreenLogManager.getInstance("type_30002").scheduleUpload();
    }
}
