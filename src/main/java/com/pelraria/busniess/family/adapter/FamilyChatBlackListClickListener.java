/*
 * Passes the member bound to a chat blacklist row to the adapter's listener when the row is
 * tapped, after the tracker hook. The member object kept since construction is passed as is, with
 * no throttle.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;

class FamilyChatBlackListClickListener implements View.OnClickListener {
    final FamilyChatBlackListAdapter adapter;
    final FamilyMemberInfo memberInfo;

    FamilyChatBlackListClickListener(FamilyChatBlackListAdapter adapter, FamilyMemberInfo memberInfo) {
        this.adapter = adapter;
        this.memberInfo = memberInfo;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // With no listener set, the tap is only tracked.
        if (null != adapter.listener) {
            adapter.listener.onItemClick(memberInfo);
        }
    }
}
