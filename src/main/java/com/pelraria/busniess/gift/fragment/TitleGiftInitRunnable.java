/*
 * Runs GiftPressAnimator.playPressAnimations for page 0 with that adapter's holders and gifts;
 * pager.adapters must already hold one.
 */
package com.pelraria.busniess.gift.fragment;

class TitleGiftInitRunnable implements Runnable
{
    final TitleGiftTabPager pager;

    TitleGiftInitRunnable(TitleGiftTabPager pager)
    {
        this.pager = pager;
    }

    @Override
    public void run()
    {
        GiftPressAnimator.playPressAnimations(0, pager.adapters[0].getHolderMap(), pager.adapters[0].getGiftList());
    }
}
