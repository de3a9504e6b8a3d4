/*
 * Handles taps on the new-message tip: reports the click to the tracker hook, then hides the tip
 * and jumps to the last message.
 */
package com.pelraria.busniess.chat;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

// 点击"x条新消息"提示后跳转到最新消息
class JumpToLatestClickListener implements View.OnClickListener {
    final ChatListController owner;
    JumpToLatestClickListener(ChatListController l) { owner = l; }
    @Override public void onClick(View v) {
        TrackMethodHook.onClick(v);
        owner.scrollToBottom();
    }
}
