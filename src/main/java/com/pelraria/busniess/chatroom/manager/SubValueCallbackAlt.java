/*
 * Passes only the selected field of a SeatSelection on to the wrapped CompleteCallback. The
 * callback may be null and is then skipped. The seatSelection argument must be non-null when a
 * callback exists.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.chatroom.bean.SeatSelection;

final class SubValueCallbackAlt implements CompleteCallback<SeatSelection> {

    final CompleteCallback callback;

    SubValueCallbackAlt(CompleteCallback complete) {
        this.callback = complete;
    }

    @Override
    public void onComplete(SeatSelection seatSelection) {
        if (this.callback != null) {
            this.callback.onComplete(seatSelection.selected);
        }
    }
}
