/*
 * Receives the home page data for the family settings screen, stores it in homePageBean, shows the
 * content and builds the family views; a failure only shows the message.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.family.callback.FamilyHomePageCallback;

class FamilyHomePageLoadCallback implements FamilyHomePageCallback {

    final FamilySettingActivity activity;

    FamilyHomePageLoadCallback(FamilySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomePageLoaded(FamilyHomePageBean data) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        // Stored before setupFamilyViews is called, so the bean is already in place for that call.
        activity.homePageBean = data;
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.setupFamilyViews();
    }

    @Override
    public void onHomePageFailed(String msg) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        UserErrorToaster.showErrorMessage(msg);
    }
}
