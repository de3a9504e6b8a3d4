/*
 * Handles a tap on a gift cell in a FunGiftTabPager. Tapping the gift already selected only
 * reports it again. A new tap moves the check mark across the whole list, picks the gift's
 * component and stores both on the pager, then notifies the listeners and redraws the old and new
 * cells.
 */
package com.pelraria.busniess.gift.fragment;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.blindbox.callback.GiftClickListener;
import com.pelraria.busniess.gift.adapter.GiftAdapter;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.drawable.StringUtils2;

import java.util.List;

class FunGiftItemClickListener implements GiftClickListener {

    final FunGiftTabPager pager;

    /**
     * The full gift list behind every page, so checking one gift unchecks the rest on all pages.
     */
    final List entityList;

    FunGiftItemClickListener(FunGiftTabPager pager, List entityList) {
        this.pager = pager;
        this.entityList = entityList;
    }

    @Override
    public void onGiftClick(View view, GiftEntity giftEntity, int index) {
        // Ten gifts per page turn a page-local index into a list-wide one: index 3 on page 2 gives
        // 23.
        int position = pager.pageIndex * 10 + index;
        if (pager.selectedPosition == position) {
            if (pager.itemClickListener != null) {
                pager.itemClickListener.onGiftLoaded(giftEntity);
            }
            return;
        }
        pager.selectedPosition = position;
        for (int i = 0, size = entityList.size(); i < size; i++) {
            GiftEntity itemEntity = (GiftEntity) entityList.get(i);
            itemEntity.setChecked(TextUtils.equals(giftEntity.getCommodityId(),
                    itemEntity.getCommodityId()));
        }
        List<GiftComponent> giftComponents = giftEntity.getGiftComponents();
        GiftComponent component = null;
        if (giftEntity.isGiftComponent() && giftComponents != null && giftComponents.size() > 0) {
            // The default component index is used when it is below the component count, otherwise
            // the first component: with two components and a default of "5", the first is taken.
            int defIndex = StringUtils2.toInt(giftEntity.getDefaultIndexComponents());
            component = defIndex < giftComponents.size() ?
                    giftComponents.get(defIndex) : giftComponents.get(0);
        }
        // The current gift and component are stored only while a play listener is attached.
        if (pager.giftChangeListener != null) {
            pager.curGiftEntity = giftEntity;
            pager.curComponent = component;
            pager.giftChangeListener.onPlayStart();
        }
        for (GiftAdapter adapter : pager.adapters) {
            // Each page adapter redraws the previous and the tapped cell by their page-local
            // indexes.
            adapter.notifyItemChanged(pager.lastPosition);
            adapter.notifyItemChanged(index);
        }
        pager.lastPosition = index;
        if (pager.itemClickListener != null) {
            pager.itemClickListener.onGiftLoaded(giftEntity);
        }
    }
}
