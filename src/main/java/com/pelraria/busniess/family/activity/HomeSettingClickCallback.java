/*
 * Opens FamilySettingActivity with the home page's data when the title bar's right button is
 * tapped.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class HomeSettingClickCallback implements TitleBar.OnRightBtnClickListener {
    final FamilyHomePageActivity activity;

    HomeSettingClickCallback(FamilyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // While homePageBean is still null the tap does nothing.
        if (activity.homePageBean != null) {
            FamilySettingActivity.start(activity.homePageBean, activity);
        }
    }
}
