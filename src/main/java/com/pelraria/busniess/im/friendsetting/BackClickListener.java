/*
 * Closes the friend settings screen when the title bar's left button is tapped.
 */
package com.pelraria.busniess.im.friendsetting;

import com.pelraria.common.view.widget.TitleBar;

class BackClickListener implements TitleBar.OnLeftBtnClickListener {
    final FriendSettingActivity activity;

    BackClickListener(FriendSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
