/*
 * Starts the press flip for column 0, using the holders and gift list of the pager's first
 * adapter.
 */
package com.pelraria.busniess.gift.fragment;

class PressAnimStarter implements Runnable {
    final GiftTabPager pager;
    @Override // java.lang.Runnable
    public void run() {
        GiftPressAnimator.playPressAnimations(0, pager.adapters[0].getHolderMap(), pager.adapters[0].getGiftList());
    }

    PressAnimStarter(GiftTabPager giftTabPager) {
        this.pager = giftTabPager;
    }
}
