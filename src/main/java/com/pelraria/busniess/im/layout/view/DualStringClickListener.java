package com.pelraria.busniess.im.layout.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/**
 * The "more"/report button of a room user card: hands the viewed user and the viewer's room role
 * (captured when the card was bound) to the options callback.
 */
class DualStringClickListener implements View.OnClickListener {
    final ChatRoomGiftTopUserInfoView view;
    final String inviteCode;
    final String role;

    DualStringClickListener(ChatRoomGiftTopUserInfoView view, String inviteCode, String role) {
        this.view = view;
        this.inviteCode = inviteCode;
        this.role = role;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (view.optionsCallback != null) {
            view.optionsCallback.onOptionSelected(view.accid, inviteCode, view.userNickName, role);
        }
    }
}
