package com.pelraria.busniess.im.activity;

/**
 * 刷新消息列表的Runnable。
 */
class RefreshMessageRunnable2 implements Runnable {
    final GroupChatTopUserListener task;

    RefreshMessageRunnable2(GroupChatTopUserListener task) {
        this.task = task;
    }

    /**
     * Reloads the group chat message list. getMessageLayout() must not be null.
     */
    @Override
    public void run() {
        task.activity.chatLayout.getMessageLayout().refresh();
    }
}
