/*
 * Runnable that shows an auction result. When a ChatRoomAudioActivity is on top and the auction
 * success dialog is already up, it only updates that dialog's names. Otherwise it opens a new
 * AuctionRewardDialog over the top activity.
 */
package com.pelraria.im.connect;

import android.app.Activity;

import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.dialog.AuctionRewardDialog;
import com.pelraria.busniess.chatroom.dialog.AuctionSuccessDialog;
import com.pelraria.domain.ActivityStack;

class ShowDialogTask implements Runnable {
    final SocketMessageHandler holder;
    final String title;
    final String content;

    ShowDialogTask(SocketMessageHandler handler, String title, String content) {
        this.holder = handler;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        Activity activity = ActivityStack.top();
        if (activity != null && activity instanceof ChatRoomAudioActivity && AuctionSuccessDialog.isAuctionShowing()) {
            AuctionSuccessDialog.setNames(this.title, this.content);
        } else {
            try {
                final AuctionRewardDialog dialog = new AuctionRewardDialog(activity);
                dialog.showReward(this.title, this.content);
                // This is attached after showReward, so closing the dialog starts the master check
                // in ChatRoomDismissListener. A failure while building or showing the dialog is
                // only printed.
                dialog.setOnDismissListener(new ChatRoomDismissListener(this, activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
