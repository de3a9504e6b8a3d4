/*
 * Deferred task that hides the new-message tip and jumps to the last message.
 */
package com.pelraria.busniess.chat;

class ScrollToBottomRunnable implements Runnable {
    final ChatListController owner;
    ScrollToBottomRunnable(ChatListController l) { owner = l; }
    @Override public void run() { owner.scrollToBottom(); }
}
