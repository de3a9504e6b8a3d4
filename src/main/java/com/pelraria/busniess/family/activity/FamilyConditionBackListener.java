/*
 * Hands the left title bar click to FamilyConditionActivity.confirmExit instead of finishing the
 * condition screen directly.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class FamilyConditionBackListener implements TitleBar.OnLeftBtnClickListener {

    final FamilyConditionActivity activity;

    FamilyConditionBackListener(FamilyConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.confirmExit();
    }
}
