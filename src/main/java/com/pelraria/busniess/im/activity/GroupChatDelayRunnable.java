/*
 * Posted task that asks the group chat activity to update its new-message badge, passing true.
 */
package com.pelraria.busniess.im.activity;

class GroupChatDelayRunnable implements Runnable {
    final GroupFamilyChatActivity activity;

    GroupChatDelayRunnable(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateNewMessageBadge(true);
    }
}
