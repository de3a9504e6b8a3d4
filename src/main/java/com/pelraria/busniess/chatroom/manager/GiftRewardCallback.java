/*
 * Passes result.selected from a seat reply on to the stored callback, so the caller never sees the
 * full SeatSelection; a null callback skips the call.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.chatroom.bean.SeatSelection;

final class GiftRewardCallback implements CompleteCallback<SeatSelection> {
    final CompleteCallback callback;

    GiftRewardCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(SeatSelection result) {
        if (callback != null) {
            callback.onComplete(result.selected);
        }
    }
}
