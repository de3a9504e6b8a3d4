/*
 * Runs when a gift's component has loaded. It stores the component on the pager and then sends the
 * captured gift entity.
 */
package com.pelraria.busniess.gift.fragment;

import com.pelraria.busniess.blindbox.callback.GiftComponentListener;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.entity.GiftEntity;

class GiftComponentSelectListener implements GiftComponentListener {
    final GiftEntity entity;
    final GiftTabWidgetPager pager;

    @Override // com.pelraria.busniess.blindbox.callback.GiftComponentListener
    public void onComponentLoaded(GiftComponent giftComponent) {
        // A null component leaves the pager's current component as it was, but the gift is still
        // sent.
        if (giftComponent != null) {
            pager.setCurGiftComponent(giftComponent);
        }
        // The count is always 1 here, whatever component was loaded.
        pager.sendGiftEntity(entity, 1);
    }

    GiftComponentSelectListener(GiftTabWidgetPager giftTabWidgetPager, GiftEntity giftEntity) {
        this.pager = giftTabWidgetPager;
        this.entity = giftEntity;
    }
}
