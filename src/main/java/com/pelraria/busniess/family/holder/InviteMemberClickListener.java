package com.pelraria.busniess.family.holder;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.channel.XMParams;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.launcher.ChatLauncher;

/**
 * Member row click. It opens a single chat with the member unless the member's accid equals
 * XMParams.getAccountId().
 */
class InviteMemberClickListener implements View.OnClickListener {
    final FamilySettingMemberHolder holder;
    final FamilyMemberInfo info;

    InviteMemberClickListener(FamilySettingMemberHolder holder, FamilyMemberInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Tracked before the comparison, so clicks that open no chat are tracked too.
        TrackMethodHook.onClick(view);
        // Clicking one's own entry does not open a chat
        if (!TextUtils.equals(XMParams.getAccountId(), info.getAccid())) {
            ChatLauncher.openSingleChat(holder.context, info.getInviteCode(), info.getAccid(), info.getNickName());
        }
    }
}
