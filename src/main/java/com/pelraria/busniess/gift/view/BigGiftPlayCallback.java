/*
 * Reacts to SVGA playback events for a big gift. Only the finish event does anything, and it
 * chains playback to the next gift waiting in the queue.
 */
package com.pelraria.busniess.gift.view;

import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.xyz.qingtian.svgaplayer.SVGACallback;

class BigGiftPlayCallback implements SVGACallback {
    private final BigGiftView view;

    BigGiftPlayCallback(BigGiftView view) {
        this.view = view;
    }

    @Override
    public void onFinished() {
        view.giftHelper.stop();
        // The helper is stopped even when paused, but a paused view keeps its playing flag and
        // queue untouched.
        if (view.paused) {
            return;
        }
        view.playing = false;
        GiftMessageBean bean = view.pendingGifts.poll();
        if (bean != null) {
            view.playGift(bean);
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStep(int i, double v) {
    }
}
