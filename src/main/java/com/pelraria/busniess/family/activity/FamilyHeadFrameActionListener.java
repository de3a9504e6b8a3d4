/*
 * Starts the head-frame activity's avatar upload through activity.uploadAvatar when the title
 * bar's right button is tapped.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class FamilyHeadFrameActionListener implements TitleBar.OnRightBtnClickListener {
    final FamilyHeadFrameActivity activity;

    FamilyHeadFrameActionListener(FamilyHeadFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.uploadAvatar();
    }
}
