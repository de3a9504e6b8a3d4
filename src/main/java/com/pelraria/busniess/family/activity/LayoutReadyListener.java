/*
 * Waits for the first global layout of FamilyHomePageActivity's familyDynamicList, then schedules
 * an upload for the "type_30003" screen log.
 */
package com.pelraria.busniess.family.activity;

import android.view.ViewTreeObserver;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FamilyHomePageActivity activity;

    LayoutReadyListener(FamilyHomePageActivity familyHomePageActivity) {
        this.activity = familyHomePageActivity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the upload is scheduled once rather than on every
        // later layout pass.
        this.activity.familyDynamicList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ScreenLogManager.getInstance("type_30003").scheduleUpload();
    }
}
