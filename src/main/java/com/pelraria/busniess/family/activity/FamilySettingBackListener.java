/*
 * The left title bar button finishes the family settings screen directly, without an exit prompt.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class FamilySettingBackListener implements TitleBar.OnLeftBtnClickListener {

    final FamilySettingActivity activity;

    FamilySettingBackListener(FamilySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
