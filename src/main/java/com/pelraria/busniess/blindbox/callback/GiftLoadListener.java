/*
 * Callback that hands back one loaded gift entity.
 */
package com.pelraria.busniess.blindbox.callback;

import com.pelraria.busniess.gift.entity.GiftEntity;

public interface GiftLoadListener {
    void onGiftLoaded(GiftEntity giftEntity);
}
