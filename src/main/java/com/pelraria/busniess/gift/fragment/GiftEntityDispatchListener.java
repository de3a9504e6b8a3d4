/*
 * Refreshes the pager's banner with each loaded gift entity, with no checks on the gift.
 */
package com.pelraria.busniess.gift.fragment;

import com.pelraria.busniess.blindbox.callback.GiftLoadListener;
import com.pelraria.busniess.gift.entity.GiftEntity;

class GiftEntityDispatchListener implements GiftLoadListener {
    final GiftTabWidgetPager pager;

    GiftEntityDispatchListener(GiftTabWidgetPager giftTabWidgetPager) {
        this.pager = giftTabWidgetPager;
    }

    @Override // com.pelraria.busniess.blindbox.callback.GiftLoadListener
    public void onGiftLoaded(GiftEntity giftEntity) {
        this.pager.updateBanner(giftEntity);
    }
}
