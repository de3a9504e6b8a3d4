/*
 * Click handler for the barrage switch: reports the click to TrackMethodHook, then hands the key
 * barrageSwitch and danmakuSwitch to PrivacySettingActivity.saveSwitch.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class BarrageSwitchClickListener implements View.OnClickListener {
    final PrivacySettingActivity activity;

    BarrageSwitchClickListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.activity.saveSwitch("barrageSwitch", this.activity.danmakuSwitch);
    }
}
