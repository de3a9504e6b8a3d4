/*
 * Click handler reached through an IntimacyInfoCallback. It reports the tap to the tracker, then
 * calls openUserDetail(false) on that callback's activity.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class SingleChatCollapseClickListener implements View.OnClickListener {

    final IntimacyInfoCallback listener;

    SingleChatCollapseClickListener(IntimacyInfoCallback intimacyInfoCallback) {
        this.listener = intimacyInfoCallback;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        this.listener.activity.openUserDetail(false);
    }

}
