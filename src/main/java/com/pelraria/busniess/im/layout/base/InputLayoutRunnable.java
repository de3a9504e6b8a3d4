/*
 * When run, refreshes messages on the chat layout reached through its VoiceRecordCallback owner.
 */
package com.pelraria.busniess.im.layout.base;

/**
 * 刷新消息的任务
 */
class InputLayoutRunnable implements Runnable {
    final VoiceRecordCallback owner;

    InputLayoutRunnable(VoiceRecordCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.chatLayout.refreshMessages();
    }
}
