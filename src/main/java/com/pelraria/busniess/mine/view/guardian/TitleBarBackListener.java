/*
 * Closes the guardian list screen when the left button of the title bar is tapped.
 */
package com.pelraria.busniess.mine.view.guardian;

import com.pelraria.common.view.widget.TitleBar;

class TitleBarBackListener implements TitleBar.OnLeftBtnClickListener {
    final GuardianListActivity activity;

    TitleBarBackListener(GuardianListActivity guardianListActivity) {
        this.activity = guardianListActivity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
