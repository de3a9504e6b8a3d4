/*
 * Reports a click on a gift item with its view, entity and list position.
 */
package com.pelraria.busniess.blindbox.callback;

import android.view.View;

import com.pelraria.busniess.gift.entity.GiftEntity;

public interface GiftClickListener {
    void onGiftClick(View view, GiftEntity giftEntity, int position);
}
