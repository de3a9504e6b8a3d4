/*
 * Rejects a pending review entry. After tracking and the ClickThrottle check, it calls
 * onReviewAction on the adapter's listener with the entry, the action value "0" and the row
 * position given at construction.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.bean.FamilyRoomInfo;
import com.pelraria.common.drawable.ClickThrottle;

class FamilySettingReviewRejectListener implements View.OnClickListener {
    final FamilySettingReviewListAdapter adapter;
    final FamilyRoomInfo reviewItem;
    final int position;

    FamilySettingReviewRejectListener(FamilySettingReviewListAdapter adapter, FamilyRoomInfo reviewItem, int position) {
        this.adapter = adapter;
        this.reviewItem = reviewItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        if (adapter.listener != null) {
            // "0" separates this from approval, which sends "1" with the same entry and position
            // arguments.
            adapter.listener.onReviewAction(reviewItem, "0", position);
        }
    }
}
