/*
 * Title-bar left-button handler that closes the user dynamics screen by calling finish on its
 * UserDynamicActivity.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

class UserDynamicBackListener implements TitleBar.OnLeftBtnClickListener {
    final UserDynamicActivity activity;

    UserDynamicBackListener(UserDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
