/*
 * Handles a loaded gift by level. Gifts of level 6 or 7 may require a phone-binding dialog first;
 * every other level just refreshes the banner.
 */
package com.pelraria.busniess.gift.fragment;

import android.text.TextUtils;

import com.pelraria.busniess.blindbox.callback.GiftLoadListener;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.busniess.gift.entity.GiftEntity;

class GiftEntityLevelListener implements GiftLoadListener {
    final GiftTabWidgetPager pager;

    GiftEntityLevelListener(GiftTabWidgetPager giftTabWidgetPager) {
        this.pager = giftTabWidgetPager;
    }

    @Override // com.pelraria.busniess.blindbox.callback.GiftLoadListener
    public void onGiftLoaded(GiftEntity giftEntity) {
        if (TextUtils.equals("6", giftEntity.getGiftLevel()) || TextUtils.equals("7", giftEntity.getGiftLevel())) {
            // When the bind dialog is shown the method returns early, so neither the giving click
            // nor the banner update happens; otherwise giving runs before the banner is refreshed.
            if (BindPhoneDialog.showIfNeeded()) {
                return;
            }
            this.pager.onGivingClick();
        }
        this.pager.updateBanner(giftEntity);
    }
}
