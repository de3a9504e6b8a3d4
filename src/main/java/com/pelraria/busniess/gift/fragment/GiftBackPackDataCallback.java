/*
 * Applies a backpack gift-list result to a GiftBackPackTabPager. A null or empty list clears the
 * gifts and shows the empty label with its text. Otherwise the gifts are loaded, the label is
 * hidden and progress 2 goes to the play listener. In every case the list is passed to
 * GiftListLoader for saving.
 */
package com.pelraria.busniess.gift.fragment;

import android.view.View;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.gift.cache.GiftListLoader;
import com.xyz.qingtian.R;

import java.util.List;

class GiftBackPackDataCallback implements CompleteCallback<List<GiftEntity>> {

    final GiftBackPackTabPager pager;

    GiftBackPackDataCallback(GiftBackPackTabPager pager) {
        this.pager = pager;
    }

    @Override
    public void onComplete(List<GiftEntity> entities) {
        boolean isEmpty = entities == null || entities.size() == 0;
        pager.nullDataView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            pager.clearGifts();
            pager.nullDataView.setText(ResourceUtils.getResourceString(R.string.gift_str_gift_backpack_null));
        } else {
            pager.loadGifts(entities);
            if (pager.giftChangeListener != null) {
                pager.giftChangeListener.onPlayProgress(2);
            }
        }
        GiftListLoader.saveGiftsAsync(entities);
    }
}
