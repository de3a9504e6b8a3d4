/*
 * Waits for the account search list to finish a layout pass, then schedules a screen-log upload
 * under the activity's pointIdType.
 */
package com.pelraria.busniess.maintab.activity;

import android.view.ViewTreeObserver;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class SearchAccountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchAcountActivity activity;

    SearchAccountLayoutListener(SearchAcountActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first so later layout passes do not schedule more uploads for the same
        // attachment.
        this.activity.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ScreenLogManager.getInstance(this.activity.pointIdType).scheduleUpload();
    }
}
