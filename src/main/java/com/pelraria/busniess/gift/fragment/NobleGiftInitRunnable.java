/*
 * Runs GiftPressAnimator.playPressAnimations for page 0 with that adapter's holders and gifts;
 * pager.adapters must already hold one.
 */
package com.pelraria.busniess.gift.fragment;

class NobleGiftInitRunnable implements Runnable
{
    final NobleGiftTabPager pager;

    NobleGiftInitRunnable(NobleGiftTabPager pager)
    {
        this.pager = pager;
    }

    @Override
    public void run()
    {
        GiftPressAnimator.playPressAnimations(0, pager.adapters[0].getHolderMap(), pager.adapters[0].getGiftList());
    }
}
