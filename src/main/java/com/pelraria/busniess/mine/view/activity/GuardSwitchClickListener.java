/*
 * Click handler for the guard switch: reports the click to TrackMethodHook, then hands the key
 * guardSwitch and guardianSwitch to PrivacySettingActivity.saveSwitch.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class GuardSwitchClickListener implements View.OnClickListener {
    final PrivacySettingActivity activity;

    GuardSwitchClickListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.activity.saveSwitch("guardSwitch", this.activity.guardianSwitch);
    }
}
