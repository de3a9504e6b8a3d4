/*
 * Sends the title bar's left-button click to UserProfileActivity.confirmExit() rather than calling
 * finish() here.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.common.view.widget.TitleBar;

class TitleBarBackListener implements TitleBar.OnLeftBtnClickListener {
    final UserProfileActivity activity;

    TitleBarBackListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.confirmExit();
    }
}
