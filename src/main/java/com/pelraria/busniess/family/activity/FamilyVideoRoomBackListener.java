/*
 * Passes the left title bar click to FamilyVideoRoomCreateActivity.confirmExit rather than closing
 * the video room screen directly.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class FamilyVideoRoomBackListener implements TitleBar.OnLeftBtnClickListener {

    final FamilyVideoRoomCreateActivity activity;

    FamilyVideoRoomBackListener(FamilyVideoRoomCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.confirmExit();
    }
}
