/*
 * Opens the family home page for one group when a family-invite message is tapped. onClick records
 * the click, puts the group id under "key_group_id" in a Bundle, and starts
 * FamilyHomePageActivity.
 */
package com.pelraria.busniess.im.layout.holder;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.activity.FamilyHomePageActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.app.AppGlobals;

// 家族邀请点击处理
class FamilyInviteClickListener implements View.OnClickListener{
    final CustomMessageFamilyInviteHolder holder;
    final String groupId;

    FamilyInviteClickListener(CustomMessageFamilyInviteHolder holder, String groupId) {
        this.holder = holder;
        this.groupId = groupId;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Bundle bundle = new Bundle();
        bundle.putString("key_group_id", groupId);
        // Starts from the application context from AppGlobals, not the tapped view's context.
        ActivityNavigator.startActivity(AppGlobals.getContext(), FamilyHomePageActivity.class, bundle);
    }
}
