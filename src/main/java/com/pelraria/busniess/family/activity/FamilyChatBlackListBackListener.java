/*
 * Closes the family chat blacklist activity as soon as the title bar's left button is tapped,
 * without asking first.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class FamilyChatBlackListBackListener implements TitleBar.OnLeftBtnClickListener {
    final FamilyChatBlackListActivity activity;

    FamilyChatBlackListBackListener(FamilyChatBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
