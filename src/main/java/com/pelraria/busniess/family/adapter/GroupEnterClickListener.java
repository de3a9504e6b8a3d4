/*
 * Opens the family home page for a recommended group when its entry view is tapped, passing the
 * group id in the launch Bundle.
 */
package com.pelraria.busniess.family.adapter;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.activity.FamilyHomePageActivity;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.b.q.recommend.FamilyInviteManager;

class GroupEnterClickListener implements View.OnClickListener {
    final FamilyTopRecommendListAdapter adapter;
    final FamilyPageItem item;

    GroupEnterClickListener(FamilyTopRecommendListAdapter adapter, FamilyPageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // When the throttle refuses the click, nothing runs beyond the tracking call above.
        if (ClickThrottle.canClickPrimary()) {
            // The sow time is recorded before the null check, so it is recorded even when the item
            // has no group info and no page opens.
            FamilyInviteManager.getInstance().recordSowTime();
            if (this.item.getGroupInfo() == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("key_group_id", this.item.getGroupInfo().getGroupId());
            ActivityNavigator.navigate(this.adapter.context, FamilyHomePageActivity.class, bundle);
        }

    }
}
