package com.pelraria.busniess.im.layout.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/** The "more"/report button of a group member's card: the viewer's role goes to the options callback. */
class MemberClickListener implements View.OnClickListener {
    final ChatRoomGiftTopUserInfoView view;
    final String role;

    MemberClickListener(ChatRoomGiftTopUserInfoView view, String role) {
        this.view = view;
        this.role = role;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (view.optionsCallback != null) {
            view.optionsCallback.onOptionSelected(view.accid, view.inviteCode, view.userNickName, role);
        }
    }
}
