/*
 * Click handler for the invite button: it records the click with the tracker hook, opens a
 * one-to-one chat with the bound user, then sends a view report.
 */
package com.pelraria.busniess.maintab.hot.viewholder;

import android.content.Context;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.report.sender.ViewReporter;

class HotInviteClickListener implements View.OnClickListener {
    final HotDefaultHolder holder;
    final Context context;
    final UserInfoEntity entity;

    HotInviteClickListener(HotDefaultHolder hotDefaultHolder, Context context, UserInfoEntity userInfoEntity) {
        this.holder = hotDefaultHolder;
        this.context = context;
        this.entity = userInfoEntity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The chat target is read from the entity captured when the listener was built: its invite
        // code, account id and nickname.
        ChatLauncher.openSingleChat(this.context, this.entity.getInvitecode(), this.entity.getAccId(), this.entity.getNickName());
        ViewReporter.reportDetailed("206", 1, "", "", null);
    }
}
