/*
 * Starts the join flow from a recommendation row: a tap on an item whose status is 1 calls
 * FamilyApi.requestGroupBanList, and its JoinDialogCallback opens the reason dialog.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.busniess.family.bean.FamilyPageItem;

class RecommendClickListener implements View.OnClickListener {
    final FamilyTopRecommendListAdapter adapter;
    final FamilyPageItem item;
    final FamilyGroupInfo groupInfo;
    final FamilyTopRecommendListAdapter.RecommendHolder holder;

    RecommendClickListener(FamilyTopRecommendListAdapter adapter, FamilyPageItem item, FamilyGroupInfo groupInfo, FamilyTopRecommendListAdapter.RecommendHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.groupInfo = groupInfo;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Other statuses, such as the 2 or 3 that JoinResultCallback sets, make the tap a no-op
        // apart from tracking.
        if (this.item.getStatus() == 1) {
            // This request reads the id from the groupInfo field, while the later join call reads
            // it from item.getGroupInfo().
            FamilyApi.requestGroupBanList(this.groupInfo.getGroupId(), new JoinDialogCallback(this));
        }

    }
}
