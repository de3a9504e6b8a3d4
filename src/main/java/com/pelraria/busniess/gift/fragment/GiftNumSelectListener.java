/*
 * Applies the component chosen in the gift-number popup: it stores it on the pager and shows its
 * number in the count text. The component must be non-null, because getNum is called without a
 * check.
 */
package com.pelraria.busniess.gift.fragment;

import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.widget.GiftNumPopup;

class GiftNumSelectListener implements GiftNumPopup.GiftSelectListener {
    final GiftTabWidgetPager pager;

    GiftNumSelectListener(GiftTabWidgetPager giftTabWidgetPager) {
        this.pager = giftTabWidgetPager;
    }

    @Override // com.pelraria.busniess.gift.widget.GiftNumPopup.GiftSelectListener
    public void onGiftSelected(GiftComponent giftComponent) {
        pager.setCurGiftComponent(giftComponent);
        pager.giftNumText.setText(String.valueOf(giftComponent.getNum()));
    }
}
