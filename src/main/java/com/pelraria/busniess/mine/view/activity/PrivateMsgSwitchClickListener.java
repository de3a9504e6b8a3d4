/*
 * Click handler for the private message switch: reports the click to TrackMethodHook, then hands
 * the key privateMsgSwitch and the switch view to PrivacySettingActivity.saveSwitch.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class PrivateMsgSwitchClickListener implements View.OnClickListener {
    final PrivacySettingActivity activity;

    PrivateMsgSwitchClickListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.activity.saveSwitch("privateMsgSwitch", this.activity.privateMsgSwitch);
    }
}
