/*
 * Click handler for the gift wall switch: reports the click to TrackMethodHook, then hands the key
 * giftwallSwitch and giftWallSwitch to PrivacySettingActivity.saveSwitch.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class GiftwallSwitchClickListener implements View.OnClickListener {
    final PrivacySettingActivity activity;

    GiftwallSwitchClickListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.activity.saveSwitch("giftwallSwitch", this.activity.giftWallSwitch);
    }
}
