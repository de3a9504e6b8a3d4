/*
 * Closes the report screen when the title bar's left button is pressed, by calling finish on the
 * activity it holds.
 */
package com.pelraria.busniess.friends.report;

import com.pelraria.common.view.widget.TitleBar;

class BackClickListener implements TitleBar.OnLeftBtnClickListener {
    final FriendReportActivity activity;

    BackClickListener(FriendReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
