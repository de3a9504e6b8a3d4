/*
 * Routes the title bar's left button to DisbandFamilyActivity.confirmExit instead of closing the
 * screen directly.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class DisbandFamilyBackListener implements TitleBar.OnLeftBtnClickListener {

    final DisbandFamilyActivity activity;

    DisbandFamilyBackListener(DisbandFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.confirmExit();
    }
}
