/*
 * Sends a tap on a blacklist row to the server by setting that member's priority to the literal
 * "10" in the activity's group. RemoveMemberCallback, built with this object and the tapped
 * member, handles the reply.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.busniess.family.adapter.FamilyChatBlackListAdapter;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.family.api.FamilyApi;

class BlackListItemCallback implements FamilyChatBlackListAdapter.OnBlackItemClickListener {
    final FamilyChatBlackListActivity activity;

    BlackListItemCallback(FamilyChatBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(FamilyMemberInfo member) {
        FamilyApi.updateMemberPriority(activity.groupId, member.getAccid(), "10",
                new RemoveMemberCallback(this, member));
    }
}
