/*
 * Handles a tap on a backpack gift cell. Tapping the gift already selected only reports it again.
 * A new tap checks it across the full list, stores it with its first component on the pager,
 * notifies the listeners and redraws the previous and the tapped cells.
 */
package com.pelraria.busniess.gift.fragment;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.blindbox.callback.GiftClickListener;
import com.pelraria.busniess.gift.adapter.GiftAdapter;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.entity.GiftEntity;

import java.util.List;

class GiftBackPackItemClickListener implements GiftClickListener {

    final GiftBackPackTabPager pager;

    final List entityList;

    GiftBackPackItemClickListener(GiftBackPackTabPager pager, List entityList) {
        this.pager = pager;
        this.entityList = entityList;
    }

    @Override
    public void onGiftClick(View view, GiftEntity entity, int index) {
        // The pager's scrollState holds the selected list-wide position. With ten gifts per page,
        // index 4 on page 1 is 14.
        int position = pager.currentPageIndex * 10 + index;
        if (pager.scrollState == position) {
            if (pager.itemClickListener != null) {
                pager.itemClickListener.onGiftLoaded(entity);
            }
            return;
        }
        pager.scrollState = position;
        for (int i = 0, size = entityList.size(); i < size; i++) {
            GiftEntity itemEntity = (GiftEntity) entityList.get(i);
            itemEntity.setChecked(TextUtils.equals(entity.getCommodityId()
                    , itemEntity.getCommodityId()));
        }
        List<GiftComponent> giftComponents = entity.getGiftComponents();
        // No default index is read here: the first component is taken, and a gift without
        // components gets null.
        GiftComponent component = giftComponents != null && giftComponents.size() > 0
                ? giftComponents.get(0) : null;
        if (pager.giftChangeListener != null) {
            pager.curGiftEntity = entity;
            pager.curGiftComponent = component;
            pager.giftChangeListener.onPlayStart();
        }
        for (GiftAdapter adapter : pager.adapters) {
            adapter.notifyItemChanged(pager.pageOffsetIndex);
            adapter.notifyItemChanged(index);
        }
        // pageOffsetIndex keeps the page-local index, so the next tap can redraw this cell.
        pager.pageOffsetIndex = index;
        if (pager.itemClickListener != null) {
            pager.itemClickListener.onGiftLoaded(entity);
        }
    }
}
