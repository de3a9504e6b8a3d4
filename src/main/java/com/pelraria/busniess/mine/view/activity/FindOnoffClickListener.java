/*
 * Click handler for the find switch: reports the click to TrackMethodHook, then hands the key
 * findOnoff and findTaSwitch to PrivacySettingActivity.saveSwitch.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class FindOnoffClickListener implements View.OnClickListener {
    final PrivacySettingActivity activity;

    FindOnoffClickListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.activity.saveSwitch("findOnoff", this.activity.findTaSwitch);
    }
}
