/*
 * Runnable that refreshes the group chat's message layout, reaching the activity through the
 * GroupChatTopUserListener it was created with.
 */
package com.pelraria.busniess.im.activity;

/**
 * 刷新消息列表的Runnable。
 */
class RefreshMessageRunnable2 implements Runnable {
    final GroupChatTopUserListener listener;

    RefreshMessageRunnable2(GroupChatTopUserListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.chatLayout.getMessageLayout().refresh();
    }
}
