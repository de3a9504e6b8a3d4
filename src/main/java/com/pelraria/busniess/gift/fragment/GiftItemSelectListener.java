/*
 * Handles a tap on a gift cell in the paged gift grid. A new selection updates the checked flags,
 * picks a default component, refreshes the old and new cells in every adapter and reports the
 * gift; a repeat tap only reports the gift again.
 */
package com.pelraria.busniess.gift.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.blindbox.callback.GiftClickListener;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.drawable.StringUtils2;

import java.util.List;

class GiftItemSelectListener implements GiftClickListener {
    final GiftTabPager pager;
    final List list;

    GiftItemSelectListener(GiftTabPager giftTabPager, List list) {
        this.pager = giftTabPager;
        this.list = list;
    }

    @Override // com.pelraria.busniess.blindbox.callback.GiftClickListener
    public void onGiftClick(View view, GiftEntity giftEntity, int position) {
        GiftComponent giftComponent;
        // Pages hold 10 cells, so page 2, position 3 gives flat index 23; scrollState keeps the
        // last flat index so the same cell can be matched across pages.
        int flatIndex = (pager.currentPageIndex * 10) + position;
        if (pager.scrollState == flatIndex) {
            if (pager.itemClickListener != null) {
                pager.itemClickListener.onGiftLoaded(giftEntity);
                return;
            }
            return;
        }
        pager.scrollState = flatIndex;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            GiftEntity giftEntity2 = (GiftEntity) list.get(i);
            // Items are checked by commodity id, so every entry sharing the tapped id becomes
            // checked and all the others are cleared.
            giftEntity2.setChecked(TextUtils.equals(giftEntity.getCommodityId(), giftEntity2.getCommodityId()));
        }
        List<GiftComponent> giftComponents = giftEntity.getGiftComponents();
        if (!giftEntity.isGiftComponent() || giftComponents == null || giftComponents.size() <= 0) {
            giftComponent = null;
        } else {
            int defaultIndex = StringUtils2.toInt(giftEntity.getDefaultIndexComponents());
            // An index past the end falls back to the first component: with 3 components, "2"
            // picks the third and "5" picks the first.
            giftComponent = defaultIndex < giftComponents.size() ? giftComponents.get(defaultIndex) : giftComponents.get(0);
        }
        if (pager.giftChangeListener != null) {
            // The current gift and component are only stored when a change listener is set.
            pager.curGiftEntity = giftEntity;
            pager.curGiftComponent = giftComponent;
            pager.giftChangeListener.onPlayStart();
        }
        for (RecyclerView.Adapter adapter : pager.adapters) {
            // Both the previously selected position and the new one are redrawn; pageOffsetIndex
            // holds the position within the page, not the flat index.
            adapter.notifyItemChanged(pager.pageOffsetIndex);
            adapter.notifyItemChanged(position);
        }
        pager.pageOffsetIndex = position;
        if (pager.itemClickListener != null) {
            pager.itemClickListener.onGiftLoaded(giftEntity);
        }
    }
}
