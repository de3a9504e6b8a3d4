/*
 * Finish handler for big-gift SVGA playback that also hides the title view before moving on to the
 * next queued gift, unlike the plain play callback; repeat, pause and step events are ignored.
 */
package com.pelraria.busniess.gift.view;

import android.view.View;

import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.xyz.qingtian.svgaplayer.SVGACallback;

class BigGiftPlayEndCallback implements SVGACallback {
    private final BigGiftView view;

    BigGiftPlayEndCallback(BigGiftView view) {
        this.view = view;
    }

    @Override
    public void onFinished() {
        view.giftHelper.stop();
        // When paused, only the helper is stopped; the flag, the title and the queue stay as they
        // are.
        if (view.paused) {
            return;
        }
        view.playing = false;
        view.giftHelper.stop();
        if (view.titleView != null) {
            view.titleView.setVisibility(View.GONE);
        }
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
