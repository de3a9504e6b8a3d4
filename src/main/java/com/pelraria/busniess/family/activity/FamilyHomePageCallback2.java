/*
 * Bridges the family home-page request to FamilyHomePageActivity: a loaded bean goes to
 * fillHomePage, and a failure shows its message.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyHomePageCallback;

/**
 * Forwards home-page load results to the activity. Both callbacks do nothing while
 * isFinishingOrDestroyed() is true.
 */
class FamilyHomePageCallback2 implements FamilyHomePageCallback {
    final FamilyHomePageActivity activity;

    FamilyHomePageCallback2(FamilyHomePageActivity familyHomePageActivity) {
        this.activity = familyHomePageActivity;
    }

    @Override
    public void onHomePageFailed(String msg) {
        if (this.activity.isFinishingOrDestroyed()) {
            return;
        }
        UserErrorToaster.showErrorMessage(msg);
        // A failed load also closes the home page instead of leaving it empty.
        this.activity.finish();
    }

    @Override
    public void onHomePageLoaded(FamilyHomePageBean familyHomePageBean) {
        if (this.activity.isFinishingOrDestroyed()) {
            return;
        }
        this.activity.fillHomePage(familyHomePageBean);
    }
}
