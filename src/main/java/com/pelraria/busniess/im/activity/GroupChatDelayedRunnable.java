/*
 * When run, calls updateNewMessageBadge(true) on the held GroupChatActivity, so the badge update
 * can be posted or delayed.
 */
package com.pelraria.busniess.im.activity;

class GroupChatDelayedRunnable implements Runnable {

    final GroupChatActivity chatActivity;

    GroupChatDelayedRunnable(GroupChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void run() {
        this.chatActivity.updateNewMessageBadge(true);
    }

}
