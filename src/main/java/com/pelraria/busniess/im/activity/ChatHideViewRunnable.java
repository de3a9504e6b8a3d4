/*
 * Posted as a Runnable, this sets the airdrop gift icon of the listener's activity to GONE, so the
 * icon stops taking layout space.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

class ChatHideViewRunnable implements Runnable {

    final GroupChatAnimatorListener listener;

    ChatHideViewRunnable(GroupChatAnimatorListener animatorListener) {
        this.listener = animatorListener;
    }

    @Override
    public void run() {
        this.listener.activity.airdropsGiftIcon.setVisibility(View.GONE);
    }

}
