/*
 * Runnable that plays the press animations for page 0 of a GiftBackPackTabPager, from its first
 * adapter's holders and gift list.
 */
package com.pelraria.busniess.gift.fragment;

class GiftBackPackFirstPageTask implements Runnable {

    final GiftBackPackTabPager pager;

    GiftBackPackFirstPageTask(GiftBackPackTabPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        GiftPressAnimator.playPressAnimations(0, pager.adapters[0].getHolderMap(),
                pager.adapters[0].getGiftList());
    }
}
