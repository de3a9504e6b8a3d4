/*
 * Reports a tap to TrackMethodHook and then calls onAuctionClick on the
 * UserDetailMyAuctionAdapter's listener. Nothing else happens if that listener is null.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class UserDetailMyAuctionClickListener implements View.OnClickListener {
    final UserDetailMyAuctionAdapter adapter;

    UserDetailMyAuctionClickListener(UserDetailMyAuctionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (this.adapter.listener != null) {
            this.adapter.listener.onAuctionClick();
        }
    }
}
