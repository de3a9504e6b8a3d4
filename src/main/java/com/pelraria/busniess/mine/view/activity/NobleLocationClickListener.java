/*
 * On a location switch click, reports the view to the click tracker first, then asks
 * NobleSettingActivity to save the switch's current state.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class NobleLocationClickListener implements View.OnClickListener {
    final NobleSettingActivity activity;

    NobleLocationClickListener(NobleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        activity.saveLocationSwitch(activity.locationSwitch);
    }
}
