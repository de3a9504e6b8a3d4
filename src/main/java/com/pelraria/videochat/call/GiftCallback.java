/*
 * Listens for gift-send results during a call and, when a result counts as a paid gift, reports a
 * CALL_SETTLEMENT signal through the room; count changes are ignored.
 */
package com.pelraria.videochat.call;

import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.gift.cache.GiftTypes;
import com.pelraria.busniess.blindbox.callback.GiftCountListener;

class GiftCallback implements GiftCountListener {
    final VideoChatCallController room;

    GiftCallback(VideoChatCallController videoChatCallController) {
        this.room = videoChatCallController;
    }

    @Override // com.pelraria.busniess.blindbox.callback.GiftCountListener
    public void onCountChanged(int i) {
    }

    @Override // com.pelraria.busniess.blindbox.callback.GiftCountListener
    public void onResultLoaded(GiftSendInfo giftSendInfo) {
        // Results that fail the paid-gift check send no signal.
        if (GiftTypes.isPaidGiftType(giftSendInfo.getCountdown())) {
            this.room.reportSignal("CALL_SETTLEMENT");
        }
    }
}
