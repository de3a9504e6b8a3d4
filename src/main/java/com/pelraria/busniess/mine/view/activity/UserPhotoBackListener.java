/*
 * Title-bar left-button handler that closes the user photo screen by calling finish on its
 * UserPhotoActivity.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

class UserPhotoBackListener implements TitleBar.OnLeftBtnClickListener {
    final UserPhotoActivity activity;

    UserPhotoBackListener(UserPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}
