package com.pelraria.busniess.gift.view;

import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.xyz.qingtian.svgaplayer.b_2;

class BigGiftPlayCallback implements b_2 {
    private final BigGiftView view;

    BigGiftPlayCallback(BigGiftView view) {
        this.view = view;
    }

    @Override
    public void a() {
        // The helper is reset even when paused. While paused, playing stays true and no queued
        // gift is taken.
        view.giftHelper.stop();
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
    public void b() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void a(int i, double v) {
    }
}
