/*
 * Delivers the gifts loaded for a tab id, or signals an error without details.
 */
package com.pelraria.busniess.blindbox.callback;

import com.pelraria.busniess.gift.entity.GiftEntity;

import java.util.List;

public interface GiftListListener {
    void onGiftsLoaded(List<GiftEntity> gifts, String tabId);
    void onError();
}
