/*
 * Click handler reached through an IntimacyInfoCallback. It reports the tap to the tracker, then
 * calls openUserDetail(true); the collapse listener passes false instead.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class SingleChatExpandClickListener implements View.OnClickListener {

    final IntimacyInfoCallback listener;

    SingleChatExpandClickListener(IntimacyInfoCallback intimacyInfoCallback) {
        this.listener = intimacyInfoCallback;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        this.listener.activity.openUserDetail(true);
    }

}
