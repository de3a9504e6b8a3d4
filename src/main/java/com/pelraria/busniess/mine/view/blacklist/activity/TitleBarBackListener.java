/*
 * Closes the black list screen when the title bar's left button is tapped, by calling finish on
 * the activity it was given.
 */
package com.pelraria.busniess.mine.view.blacklist.activity;

import com.pelraria.common.view.widget.TitleBar;

class TitleBarBackListener implements TitleBar.OnLeftBtnClickListener {
    final BlackListActivity activity;

    TitleBarBackListener(BlackListActivity blackListActivity) {
        this.activity = blackListActivity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
