/*
 * Click handler for the wealth level switch: reports the click to TrackMethodHook, then hands the
 * key isWealthLevel and levelSwitch to PrivacySettingActivity.saveSwitch.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class WealthLevelClickListener implements View.OnClickListener {
    final PrivacySettingActivity activity;

    WealthLevelClickListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.activity.saveSwitch("isWealthLevel", this.activity.levelSwitch);
    }
}
