/*
 * Acts on a Boolean result for a seat account. True opens the clear-song dialog for accId, and
 * false sends a leave-seat request for it with no callback.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;

class AuctionFollowCallback implements CompleteCallback<Boolean> {
    final String accId;
    final AudioViewContainer container;

    AuctionFollowCallback(AudioViewContainer container, String s) {
        this.container = container;
        this.accId = s;
    }

    @Override
    public void onComplete(Boolean data) {
        if (data.booleanValue()) {
            container.showClearSongDialog(accId);
        } else {
            ChatRoomRequestApi.leaveSeat(accId, null);
        }
    }
}
