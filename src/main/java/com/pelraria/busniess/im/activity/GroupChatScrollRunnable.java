/*
 * Scrolls the family group chat's message list to its last item; GroupFamilyTopUserListener posts
 * it 200 ms after inserting an @-mention.
 */
package com.pelraria.busniess.im.activity;

class GroupChatScrollRunnable implements Runnable {

    final GroupFamilyTopUserListener listener;

    GroupChatScrollRunnable(GroupFamilyTopUserListener groupFamilyTopUserListener) {
        this.listener = groupFamilyTopUserListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.activity.chatLayout.getMessageLayout().scrollToEnd();
    }
}
