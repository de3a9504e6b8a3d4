/*
 * Click handler that reports the click to TrackMethodHook, then sends event code 188 with data 1
 * through the shared EventDispatcher.
 */
package com.pelraria.busniess.family.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;

class FamilyOfficialClickListener implements View.OnClickListener {
    final FamilyOfficialView view;

    FamilyOfficialClickListener(FamilyOfficialView view) {
        this.view = view;
    }
    

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        EventDispatcher.getInstance().sendEventWithData(188, 1);
    }
}
