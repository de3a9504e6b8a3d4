/*
 * Click handler for one conversation row: it records the click with the tracker, passes the view,
 * the bound position and the conversation to the adapter's item click listener, then reports and
 * uploads a "main_msg" screen-log entry for that conversation.
 */
package com.pelraria.busniess.im.conversation;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.screenlog.ScreenLogManager;

class ConversationItemClickListener implements View.OnClickListener {
    final ConversationListAdapter adapter;
    final int position;
    final ConversationInfo info;

    ConversationItemClickListener(ConversationListAdapter adapter,int p, ConversationInfo conversationInfo) {
        this.adapter = adapter;
        position = p;
        info = conversationInfo;
    }

    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The adapter installs this handler only when itemClickListener is set.
        adapter.itemClickListener.onItemClick(v, position, info);
        //log upload
            ScreenLogManager.getInstance("main_msg").reportEntity(adapter.createLogEntity(info));
        ScreenLogManager.getInstance("main_msg").upload();
    }
}
