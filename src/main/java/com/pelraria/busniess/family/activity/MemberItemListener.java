/*
 * Handles member-list actions on FamilyHomePageActivity, using the members and groupInfo captured
 * when the listener was built. One action opens UserDetailActivity for the member at the clicked
 * position; the other opens FamilyInviteActivity for the group.
 */
package com.pelraria.busniess.family.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelraria.busniess.family.adapter.FamilyDetailMemberAdapter;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.channel.XMParams;

import java.util.List;

class MemberItemListener implements FamilyDetailMemberAdapter.OnMemberActionListener {

    final FamilyHomePageActivity activity;
    /**
     * A raw list whose elements are cast to FamilyMemberInfo. Positions from the adapter index
     * straight into it, so they must match its order.
     */
    final List members;
    final FamilyGroupInfo groupInfo;

    MemberItemListener(
            FamilyHomePageActivity familyHomePageActivity, List list, FamilyGroupInfo familyGroupInfo) {
        this.activity = familyHomePageActivity;
        this.members = list;
        this.groupInfo = familyGroupInfo;
    }

    @Override
    public void onInviteClick(int i) {
        Bundle bundle = new Bundle();
        String accid = ((FamilyMemberInfo) this.members.get(i)).getAccid();
        bundle.putString(UserDetailActivity.tagAccidKey, accid);
        // Type 1 is passed only when the accid equals XMParams.getAccountId(). Every other member
        // gets type 0.
        if (TextUtils.equals(XMParams.getAccountId(),
                accid)) {
            bundle.putInt(UserDetailActivity.tagTypeKey, 1);
        } else {
            bundle.putInt(UserDetailActivity.tagTypeKey, 0);
        }
        ActivityNavigator.startActivity(this.activity, UserDetailActivity.class, bundle);
    }

    @Override
    public void onMemberClick(int i) {
        // The position is ignored; every click opens the invite page with the captured group's
        // name and head image and the activity's groupId.
        FamilyInviteActivity.start(this.activity, this.groupInfo.getGroupName(), this.groupInfo.getGroupHeadImg(), this.activity.groupId);
    }
}
