/*
 * Opens FamilyInviteActivity from the family settings member area, using the holder's context. It
 * passes the group name, head image and id, read at click time from the home page bean's group
 * info. There is no click throttle.
 */
package com.pelraria.busniess.family.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.activity.FamilyInviteActivity;
import com.pelraria.busniess.family.bean.FamilyHomePageBean;

class InviteClickListener implements View.OnClickListener {
    final FamilySettingMemberHolder holder;
    final FamilyHomePageBean bean;

    InviteClickListener(FamilySettingMemberHolder holder, FamilyHomePageBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        FamilyInviteActivity.start(holder.context, bean.getFamilyGroupInfo().getGroupName(), bean.getFamilyGroupInfo().getGroupHeadImg(), bean.getFamilyGroupInfo().getGroupId());
    }
}
