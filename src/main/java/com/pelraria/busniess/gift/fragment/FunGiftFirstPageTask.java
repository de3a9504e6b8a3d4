/*
 * Runnable that plays the press animations for page 0 of a FunGiftTabPager, using the first
 * adapter's holders and gift list.
 */
package com.pelraria.busniess.gift.fragment;

class FunGiftFirstPageTask implements Runnable {

    final FunGiftTabPager pager;

    FunGiftFirstPageTask(FunGiftTabPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        GiftPressAnimator.playPressAnimations(0, pager.adapters[0].getHolderMap(),
                pager.adapters[0].getGiftList());
    }
}
