/*
 * Runs once after the feed recycler's first global layout and triggers the "type_30003" screen log
 * upload.
 */
package com.pelraria.busniess.family.page;

import android.view.ViewTreeObserver;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class HomeLayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FamilyCenterHomePager pager;

    HomeLayoutOnceListener(FamilyCenterHomePager pager) {
        this.pager = pager;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first keeps later layout passes from scheduling further uploads.
        pager.dynamicRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ScreenLogManager.getInstance("type_30003").scheduleUpload();
    }
}
