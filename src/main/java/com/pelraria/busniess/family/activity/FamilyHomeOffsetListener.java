/*
 * Feeds the app bar's scroll position to FamilyHomePageActivity.updateTitleBar.
 */
package com.pelraria.busniess.family.activity;

import com.google.android.material.appbar.AppBarLayout;

class FamilyHomeOffsetListener implements AppBarLayout.BaseOnOffsetChangedListener {

    final FamilyHomePageActivity activity;


    FamilyHomeOffsetListener(FamilyHomePageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so an
        // offset of -120 becomes 120 pixels scrolled.
        int curPos = Math.abs(verticalOffset);
        activity.updateTitleBar(curPos);

    }


}
