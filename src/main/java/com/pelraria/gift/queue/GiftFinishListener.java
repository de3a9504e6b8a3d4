/*
 * Added by GiftQueueManager to a slot's end animation. When that animation ends, the view is reset
 * first and the manager then shows the next queued gift.
 */
package com.pelraria.gift.queue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelraria.busniess.gift.view.SmallGiftView;

class GiftFinishListener extends AnimatorListenerAdapter {

    final GiftQueueManager manager;
    final SmallGiftView view;

    GiftFinishListener(GiftQueueManager m, SmallGiftView v) {
        this.manager = m;
        this.view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.resetView();
        manager.showNextGift();
    }
}
