/*
 * Waits for a completion result and, only when it is true, sets the luck count captured at
 * construction on the small-gift view.
 */
package com.pelraria.busniess.gift.view;

import com.pelraria.callback.CompleteCallback;

class SmallGiftLuckCallback implements CompleteCallback<Boolean> {
    private final SmallGiftView view;
    final int luckTimes;

    SmallGiftLuckCallback(SmallGiftView view, int luckTimes) {
        this.view = view;
        this.luckTimes = luckTimes;
    }

    @Override
    public void onComplete(Boolean result) {
        if (result) {
            this.view.setGiftLuckTimes(this.luckTimes);
        }
    }
}
