/*
 * Ends a big-gift animation loaded through the APNG loader. Unless the view is paused, it clears
 * the playing flag, stops the helper, hides the title after a successful run and starts the next
 * queued gift.
 */
package com.pelraria.busniess.gift.view;

import android.view.View;

import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.xyz.qingtian.apng.loader.ResultCallback;

class BigGiftDismissCallback implements ResultCallback<Boolean> {
    private final BigGiftView view;

    BigGiftDismissCallback(BigGiftView view) {
        this.view = view;
    }

    @Override
    public void call(Boolean success) {
        if (view.paused) {
            return;
        }
        view.playing = false;
        view.giftHelper.stop();
        if (success && view.titleView != null) {
            view.titleView.setVisibility(View.GONE);
        }
        // An empty queue leaves the view idle.
        GiftMessageBean bean = view.pendingGifts.poll();
        if (bean != null) {
            view.playGift(bean);
        }
    }

}
