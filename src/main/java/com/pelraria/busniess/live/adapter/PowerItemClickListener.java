/*
 * Click handler for a power option that tracks the click and passes only the option's code to the
 * adapter listener's onPowerSelected.
 */
package com.pelraria.busniess.live.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.LivePowerBean;

class PowerItemClickListener implements View.OnClickListener {
    final LivePowerAdapter adapter;

    final LivePowerBean power;

    PowerItemClickListener(LivePowerAdapter tempOuterClass, LivePowerBean tempPower) {
        this.adapter = tempOuterClass;
        this.power = tempPower;
    }

    @Override
    public void onClick(View view) {

        TrackMethodHook.onClick(view);

        // With no listener set, the click is tracked and otherwise ignored.
        if (adapter.listener != null) {
            adapter.listener.onPowerSelected(power.getCode());
        }
    }
}
