/*
 * Forwards a gift picked in the title-gift dialog to the pager's send method. The dialog's integer
 * goes into the same slot that GiftComponentSelectListener fills with 1.
 */
package com.pelraria.busniess.gift.fragment;

import com.pelraria.blindbox.dialog.TitleGiftDialog;
import com.pelraria.busniess.gift.entity.GiftEntity;

class GiftPressCallback implements TitleGiftDialog.OnGiftSentListener {
    final GiftTabWidgetPager pager;

    GiftPressCallback(GiftTabWidgetPager giftTabWidgetPager) {
        this.pager = giftTabWidgetPager;
    }

    @Override // com.pelraria.blindbox.dialog.TitleGiftDialog.OnGiftSentListener
    public void onGiftSelected(int i, GiftEntity giftEntity) {
        pager.sendGiftEntity(giftEntity, i);
    }
}
