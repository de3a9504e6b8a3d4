/*
 * Handles the invite button of a conversation row, and does nothing when the conversation is
 * already selected. When the button sits in a FamilyInviteActivity, it asks the activity to invite
 * by the conversation id with an empty second argument, and FamilyInviteResultCallback restyles
 * the row on success. In any other host, the row is marked invited at once through the adapter.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.family.activity.FamilyInviteActivity;
import com.pelraria.busniess.im.modules.base.ConversationInfo;

class FamilyInviteClickListener implements View.OnClickListener {
    final FamilyInviteAdapter adapter;
    final ConversationInfo conversation;
    final FamilyInviteAdapter.ShareHolder holder;

    FamilyInviteClickListener(FamilyInviteAdapter adapter, ConversationInfo conversation, FamilyInviteAdapter.ShareHolder holder) {
        this.adapter = adapter;
        this.conversation = conversation;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The selected flag serves as the already-invited mark; FamilyInviteResultCallback sets it
        // after a successful request.
        if (!conversation.isSelected()) {
            // The host type decides whether a request is sent at all. Outside
            // FamilyInviteActivity, no request is made.
            if (holder.inviteButton.getContext() instanceof FamilyInviteActivity) {
                FamilyInviteActivity inviteActivity = (FamilyInviteActivity) holder.inviteButton.getContext();
                inviteActivity.invite(conversation.getId(), "", new FamilyInviteResultCallback(this));

            } else {
                adapter.markInvited(conversation, holder);
            }
        }
    }
}
