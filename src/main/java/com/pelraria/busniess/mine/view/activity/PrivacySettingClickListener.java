/*
 * Click handler for the privacy settings screen that records the click with the tracker, then has
 * the activity save its pupilTaskSwitch state under the key "showMentoring".
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class PrivacySettingClickListener implements View.OnClickListener {

    final PrivacySettingActivity activity;
    PrivacySettingClickListener(PrivacySettingActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        activity.saveSwitch("showMentoring",activity.pupilTaskSwitch);
    }
}
