/*
 * Posted task that scrolls the group chat's message list to its last message.
 */
package com.pelraria.busniess.im.activity;

class RefreshMessageRunnable implements Runnable {
    final GroupFamilyChatActivity activity;

    RefreshMessageRunnable(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.chatLayout.getMessageLayout().scrollToEnd();
    }
}
