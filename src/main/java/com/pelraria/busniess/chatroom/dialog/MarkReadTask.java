/*
 * Marks conversations read one per run, reposting itself on the host view every 30 ms and emptying
 * the list once the index passes its end.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

import com.tencent.imsdk.TIMConversation;

import java.util.List;

/**
 * Marks the given conversations read, one every 30 ms, on the view that posts it.
 */
class MarkReadTask implements Runnable {

    private final View host;
    private final List<TIMConversation> conversations;
    private int index;

    MarkReadTask(View host, List<TIMConversation> conversations) {
        this.host = host;
        this.conversations = conversations;
    }

    @Override
    public void run() {
        if (index >= conversations.size()) {
            conversations.clear();
            return;
        }
        TIMConversation conversation = conversations.get(index++);
        if (conversation != null) {
            conversation.setReadMessage(null, new SilentImCallback(this));
        }
        // Null entries still take a step: with three entries, the runs at 0, 30 and 60 ms after
        // the first mark them and the run at 90 ms stops.
        host.postDelayed(this, 30L);
    }
}
