/*
 * Opens the family "more" dialog from the title bar's right image button, built on the activity's
 * current home page data.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.family.dialog.FamilyMoreDialog;

class FamilyCenterMoreListener implements TitleBar.OnRightImgBtnClickListener {
    final FamilyCenterPageActivity activity;

    FamilyCenterMoreListener(FamilyCenterPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Until the home page data has loaded, the tap does nothing.
        if (activity.homePageBean != null) {
            FamilyMoreDialog dialog = new FamilyMoreDialog(activity.currentActivity);
            dialog.setHomePage(activity.homePageBean);
            dialog.show();
        }
    }
}
