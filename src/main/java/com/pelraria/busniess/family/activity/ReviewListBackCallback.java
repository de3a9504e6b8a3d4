/*
 * Closes ReviewFamilyListActivity when the title bar's left button is tapped.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class ReviewListBackCallback implements TitleBar.OnLeftBtnClickListener {
    final ReviewFamilyListActivity activity;

    ReviewListBackCallback(ReviewFamilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
