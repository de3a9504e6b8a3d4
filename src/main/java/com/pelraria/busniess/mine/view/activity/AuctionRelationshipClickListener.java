/*
 * Click handler for the auction relationship switch: reports the click to TrackMethodHook, then
 * hands the key auctionRelationship and auctionSwitch to PrivacySettingActivity.saveSwitch.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class AuctionRelationshipClickListener implements View.OnClickListener {
    final PrivacySettingActivity activity;

    AuctionRelationshipClickListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.activity.saveSwitch("auctionRelationship", this.activity.auctionSwitch);
    }
}
