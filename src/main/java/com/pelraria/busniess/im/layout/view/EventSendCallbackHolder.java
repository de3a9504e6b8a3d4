package com.pelraria.busniess.im.layout.view;

import android.view.View;

import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.tellelix.tracker.TrackMethodHook;

/** The "more"/report button of a card bound with setUserData: the member's own role goes to the options callback. */
class EventSendCallbackHolder implements View.OnClickListener {
    final ChatRoomGiftTopUserInfoView view;
    final GroupMemberBean member;

    EventSendCallbackHolder(ChatRoomGiftTopUserInfoView view, GroupMemberBean member) {
        this.view = view;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (view.optionsCallback != null) {
            view.optionsCallback.onOptionSelected(member.getAccid(), member.getInviteCode(), member.getNickName(), member.getUserRole());
        }
    }
}
