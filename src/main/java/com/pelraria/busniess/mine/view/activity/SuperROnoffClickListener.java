/*
 * Click handler for the superROnoff switch: reports the click to TrackMethodHook, then hands that
 * key and superRLevelSwitch to PrivacySettingActivity.saveSwitch.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class SuperROnoffClickListener implements View.OnClickListener {
    final PrivacySettingActivity activity;

    SuperROnoffClickListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.activity.saveSwitch("superROnoff", this.activity.superRLevelSwitch);
    }
}
