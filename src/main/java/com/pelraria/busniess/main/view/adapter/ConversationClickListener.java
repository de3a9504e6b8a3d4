/*
 * Handles a tap on an official group row. It marks the group conversation read in the IM SDK,
 * zeroes the local unread count, hides the row's badge, reports the tap, then opens the group chat
 * on the topmost activity. The adapter, the row's holder and its ConversationHolder are fixed at
 * construction.
 */
package com.pelraria.busniess.main.view.adapter;

import android.app.Activity;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.main.bean.ConversationHolder;
import com.pelraria.domain.ActivityStack;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.launcher.ChatLauncher;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

class ConversationClickListener implements View.OnClickListener {
    final ConversationHolder group;
    final OfficialGroupAdapter.OfficialGroupViewHolder holder;
    final OfficialGroupAdapter adapter;

    ConversationClickListener(OfficialGroupAdapter adapter, ConversationHolder group, OfficialGroupAdapter.OfficialGroupViewHolder holder) {
        this.adapter = adapter;
        this.group = group;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        ConversationInfo groupChat = group.getConversation();
        // The group name serves as the IM group id. When getConversation returns null, the SDK is
        // not called and only the local state below is cleared.
        TIMConversation imConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, group.getName());
        if (imConversation != null) {
            imConversation.setReadMessage(null, new ReadMessageCallback(this));
        }
        if (groupChat != null) {
            groupChat.setUnRead(0);
        }
        // Read state is cleared before the activity check. A tap with no activity on the stack
        // still drops the badge, but opens nothing.
        holder.unread.setVisibility(View.GONE);
        ViewReporter.reportDetailed("3", 1, "3", "", v);
        Activity activity = ActivityStack.top();
        if (activity == null) {
            return;
        }
        ChatLauncher.openFamilyGroupChat(activity, group.getName(), group.getAvatar());
    }
}
