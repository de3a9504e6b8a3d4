/*
 * Closes the family center activity when the title bar's left button is tapped, with no
 * confirmation step.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class FamilyCenterBackListener implements TitleBar.OnLeftBtnClickListener {
    final FamilyCenterPageActivity activity;

    FamilyCenterBackListener(FamilyCenterPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
