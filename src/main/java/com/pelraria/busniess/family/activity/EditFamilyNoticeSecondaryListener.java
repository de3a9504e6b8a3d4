/*
 * Routes a tap on the title bar's left button to the activity's confirmExit, so leaving the notice
 * editor always goes through that method.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class EditFamilyNoticeSecondaryListener implements TitleBar.OnLeftBtnClickListener {
    final EditFamilyNoticeActivity activity;

    EditFamilyNoticeSecondaryListener(EditFamilyNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.confirmExit();
    }
}
