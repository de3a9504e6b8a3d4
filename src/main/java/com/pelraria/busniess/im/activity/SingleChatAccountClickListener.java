/*
 * Starts loading a single-chat user's status on click. When chatInfo has no account id, it first
 * fetches one by invite code.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.chat.message.InviteAccIdFetcher;
import com.pelraria.common.drawable.StringUtils2;

class SingleChatAccountClickListener implements View.OnClickListener {
    final SingleChatActivity activity;

    SingleChatAccountClickListener(SingleChatActivity singleChatActivity) {
        this.activity = singleChatActivity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.activity.showLoadingDialog();
        // For a blank id, SingleChatAccIdCallback2 stores the fetched id and then calls
        // loadUserStatus, or dismisses the loading dialog on error.
        if (StringUtils2.isBlank(this.activity.chatInfo.getAccId())) {
            InviteAccIdFetcher.fetchAccIdByInviteCode(this.activity.chatInfo.getId(), new SingleChatAccIdCallback2(this));
        } else {
            this.activity.loadUserStatus();
        }
    }
}
