/*
 * Tracks a tap on a family power row and hands the bound bean's code to onPowerClick of the
 * adapter's clickListener, when one is set.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.bean.FamilyPowerBean;

class FamilyPowerClickListener implements View.OnClickListener {
    final FamilyPowerAdapter adapter;
    final FamilyPowerBean powerBean;

    FamilyPowerClickListener(FamilyPowerAdapter adapter, FamilyPowerBean powerBean) {
        this.adapter = adapter;
        this.powerBean = powerBean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (adapter.clickListener != null) {
            // Only the code goes out, not the bean or a position.
            adapter.clickListener.onPowerClick(powerBean.getCode());
        }
    }
}
