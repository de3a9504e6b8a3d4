/*
 * Handles the invite button of a friend row and ignores taps once the friend is selected. Inside a
 * FamilyInviteActivity, it asks the activity to invite with the friend's invite code and accid.
 * FamilyInviteFriendResultCallback then marks the row through the adapter on success. In any other
 * host, the adapter marks the row invited right away.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.activity.FamilyInviteActivity;
import com.pelraria.busniess.friends.base.bean.FriendsBean;

class FamilyInviteFriendClickListener implements View.OnClickListener {
    final FamilyInviteFriendAdapter adapter;
    final FriendsBean friend;
    final FamilyInviteFriendAdapter.FamilyInviteFriendHolder holder;

    FamilyInviteFriendClickListener(FamilyInviteFriendAdapter adapter, FriendsBean friend, FamilyInviteFriendAdapter.FamilyInviteFriendHolder holder) {
        this.adapter = adapter;
        this.friend = friend;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (!friend.isSelected()) {
            // The button's context decides the path: only FamilyInviteActivity sends a request,
            // and other hosts skip straight to markInvited.
            if (holder.inviteButton.getContext() instanceof FamilyInviteActivity) {
                FamilyInviteActivity inviteActivity = (FamilyInviteActivity) holder.inviteButton.getContext();
                inviteActivity.invite(friend.getInviteCode(), friend.getAccid(), new FamilyInviteFriendResultCallback(this));
            } else {
                adapter.markInvited(friend, holder);
            }
        }
    }
}
