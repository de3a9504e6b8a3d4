/*
 * Closes FamilyHomePageActivity when the title bar's left button is tapped.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class HomePageBackCallback implements TitleBar.OnLeftBtnClickListener {
    final FamilyHomePageActivity activity;

    HomePageBackCallback(FamilyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
