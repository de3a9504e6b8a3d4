/*
 * Triggers FamilyConditionActivity.saveCondition when the right title bar button is tapped, with
 * nothing validated in this listener.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class FamilyConditionTitleBarListener implements TitleBar.OnRightBtnClickListener {

    final FamilyConditionActivity activity;

    FamilyConditionTitleBarListener(FamilyConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.saveCondition();
    }
}
