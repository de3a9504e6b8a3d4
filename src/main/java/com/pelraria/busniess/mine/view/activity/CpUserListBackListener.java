/*
 * Closes the CP user list activity when the title bar's left button is tapped.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

class CpUserListBackListener implements TitleBar.OnLeftBtnClickListener {
    final CpUserListActivity activity;

    CpUserListBackListener(CpUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
