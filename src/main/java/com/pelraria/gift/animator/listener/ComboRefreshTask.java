/*
 * Posted by GiftAnimator.playComboAnimation to the main thread, where it re-applies the view's
 * current combo count and continues the combo.
 */
package com.pelraria.gift.animator.listener;

import com.pelraria.busniess.gift.view.SmallGiftView;

class ComboRefreshTask implements Runnable {

    final GiftAnimator animator;
    final SmallGiftView view;

    ComboRefreshTask(GiftAnimator a, SmallGiftView v) {
        this.animator = a;
        this.view = v;
    }

    @Override
    public void run() {
        view.setGiftCombo(view.getCombo());
        view.continueCombo();
    }
}
