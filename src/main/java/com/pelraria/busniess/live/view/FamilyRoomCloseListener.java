/*
 * When the join-group dialog closes, this listener gives the chat's current message data to the
 * tourist broadcast view's cache and then finishes the activity. onRequestSent does nothing.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.busniess.chatroom.dialog.JoinGroupDialog;

class FamilyRoomCloseListener implements JoinGroupDialog.JoinGroupListener {
    final FamilyVideoRoomPlayView  roomView;

    FamilyRoomCloseListener(FamilyVideoRoomPlayView view) {
        this.roomView = view;
    }

    @Override
    public void onRequestSent() {
    }

    @Override
    public void close() {
        this.roomView.touristBroadcastView.cacheMessages(this.roomView.chatView.getMessageData());
        this.roomView.activity.finish();
    }
}
