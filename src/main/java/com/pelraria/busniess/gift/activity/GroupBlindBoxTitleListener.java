/*
 * Finishes the group blind-box list when the title bar's left button is tapped.
 */
package com.pelraria.busniess.gift.activity;

import com.pelraria.common.view.widget.TitleBar;

class GroupBlindBoxTitleListener implements TitleBar.OnLeftBtnClickListener {
    final GroupBlindBoxListActivity activity;

    GroupBlindBoxTitleListener(GroupBlindBoxListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
