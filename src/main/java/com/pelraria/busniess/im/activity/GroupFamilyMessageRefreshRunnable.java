/*
 * When run, scrolls GroupFamilyChatActivity's message list to its end. The activity is reached
 * through the GroupFamilyMessageListener that posts this after inserting an @mention.
 */
package com.pelraria.busniess.im.activity;

class GroupFamilyMessageRefreshRunnable implements Runnable {

    final GroupFamilyMessageListener listener;

    GroupFamilyMessageRefreshRunnable(GroupFamilyMessageListener groupFamilyMessageListener) {
        this.listener = groupFamilyMessageListener;
    }

    @Override
    public void run() {
        this.listener.familyActivity.chatLayout.getMessageLayout().scrollToEnd();
    }

}
