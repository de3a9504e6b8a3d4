/*
 * Routes the title bar's right button to FamilyChatEditNoticeActivity.saveNotice, which starts the
 * save from the title bar.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class FamilyChatEditNoticeTitleListener implements TitleBar.OnRightBtnClickListener {

    final FamilyChatEditNoticeActivity activity;

    FamilyChatEditNoticeTitleListener(FamilyChatEditNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.saveNotice();
    }
}
