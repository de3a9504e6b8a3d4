/*
 * Routes the title bar's left button to FamilyChatEditNoticeActivity.confirmExit, so that button
 * takes the same exit path as the activity.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class FamilyChatEditNoticeBackListener implements TitleBar.OnLeftBtnClickListener {

    final FamilyChatEditNoticeActivity activity;

    FamilyChatEditNoticeBackListener(FamilyChatEditNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.confirmExit();
    }
}
