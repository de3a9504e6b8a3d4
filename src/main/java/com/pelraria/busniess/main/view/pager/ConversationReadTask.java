package com.pelraria.busniess.main.view.pager;

import com.tencent.imsdk.TIMConversation;

import java.util.List;

/**
 * Marks a list of IM conversations read, one per run. It uses the pager's unreadTotal as a shared
 * cursor and reposts itself on the pager's queue.
 */
class ConversationReadTask implements Runnable {
    final MainMsgPager pager;
    final List conversations;

    ConversationReadTask(MainMsgPager pager, List conversations) {
        this.pager = pager;
        this.conversations = conversations;
    }

    @Override
    public void run() {
        if (pager.unreadTotal >= conversations.size()) {
            // The cursor is not reset here, so a new batch needs unreadTotal set back first.
            pager.removeCallbacks(this);
            conversations.clear();
            return;
        }
        TIMConversation conversation = (TIMConversation) conversations.get(pager.unreadTotal);
        if (conversation == null) {
            // Null entries are skipped at once; real ones are spaced 30 ms apart. Example: three
            // conversations starting at cursor 0 run at about 0, 30 and 60 ms, and the fourth run
            // stops.
            pager.postDelayed(this, 0L);
        } else {
            pager.postDelayed(this, 30L);
            conversation.setReadMessage(null, new MsgReadCallback(this));
        }
        pager.unreadTotal++;
    }
}
