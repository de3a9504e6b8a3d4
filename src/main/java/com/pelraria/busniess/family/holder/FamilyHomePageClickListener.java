/*
 * Opens the family home page for a family list row, passing the row's group id under
 * "key_group_id" to FamilyHomePageActivity. It first records a time with the invite manager.
 */
package com.pelraria.busniess.family.holder;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.activity.FamilyHomePageActivity;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.b.q.recommend.FamilyInviteManager;

class FamilyHomePageClickListener implements View.OnClickListener {
    final FamilyPageListHolder holder;
    final FamilyPageItem bean;

    FamilyHomePageClickListener(FamilyPageListHolder holder, FamilyPageItem bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // If ClickThrottle.canClickPrimary rejects the click, nothing happens at all, not even the
        // recorded time.
        if (ClickThrottle.canClickPrimary()) {
            FamilyInviteManager.getInstance().recordSowTime();
            Bundle bundle = new Bundle();
            // The group id is read from the bound bean when the click happens, not when the
            // listener is built.
            bundle.putString("key_group_id", bean.getGroupInfo().getGroupId());
            ActivityNavigator.startActivity(holder.itemView.getContext(), FamilyHomePageActivity.class, bundle);
        }
    }
}
