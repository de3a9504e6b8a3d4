/*
 * Scrolls the group chat message list to its end; GroupChatMessageListener2 posts it 200 ms after
 * inserting an @-mention.
 */
package com.pelraria.busniess.im.activity;

class SingleChatLayoutRefreshRunnable implements Runnable {

    final GroupChatMessageListener2 listener;

    SingleChatLayoutRefreshRunnable(GroupChatMessageListener2 groupChatMessageListener2) {
        this.listener = groupChatMessageListener2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.activity.chatLayout.getMessageLayout().scrollToEnd();
    }
}
