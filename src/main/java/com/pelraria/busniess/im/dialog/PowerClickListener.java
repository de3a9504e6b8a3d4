/*
 * Binds one GroupPowerBean to a view click: the bean's code goes to the adapter's selectListener
 * when one is set. Unlike the member listener, nothing is dismissed or refreshed here.
 */
package com.pelraria.busniess.im.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.bean.GroupPowerBean;

class PowerClickListener implements View.OnClickListener {
    final GroupRoomUserOperatorDialog.GroupPowerAdapter adapter;
    final GroupPowerBean power;

    PowerClickListener(GroupRoomUserOperatorDialog.GroupPowerAdapter adapter, GroupPowerBean power) {
        this.adapter = adapter;
        this.power = power;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (this.adapter.selectListener != null) {
            this.adapter.selectListener.onPowerSelected(this.power.getCode());
        }
    }
}
