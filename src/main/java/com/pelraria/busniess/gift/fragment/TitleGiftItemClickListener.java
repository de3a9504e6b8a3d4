/*
 * Handles a tap on a gift in a TitleGiftTabPager page. It turns the tap into a list-wide position,
 * and for a newly chosen gift it updates the checked flags, the chosen component, the pager's
 * current gift and the adapters' highlighted rows. The gift then goes to the pager's
 * GiftLoadListener. A repeat tap on the selected gift only passes the gift on.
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

class TitleGiftItemClickListener implements GiftClickListener
{
    final TitleGiftTabPager pager;
    final List list;

    TitleGiftItemClickListener(TitleGiftTabPager pager, List list)
    {
        this.pager = pager;
        this.list = list;
    }

    @Override
    public void onGiftClick(View preView, GiftEntity entity, int position)
    {
        // Ten gifts per page: position 3 on page 2 gives 23.
        int toPosition = pager.currentPage * 10 + position;
        if (pager.selectedPosition == toPosition)
        {
            if (pager.itemClickListener != null)
            {
                pager.itemClickListener.onGiftLoaded(entity);
            }
            return;
        }
        pager.selectedPosition = toPosition;
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            GiftEntity gift = (GiftEntity)list.get(i);
            // Every gift sharing the tapped commodity id ends up checked and all others unchecked;
            // TextUtils.equals treats two null ids as equal.
            gift.setChecked(TextUtils.equals(entity.getCommodityId(), gift.getCommodityId()));
        }
        List components = entity.getGiftComponents();
        GiftComponent component = null;
        if ((entity.isGiftComponent()) && (components != null) && (components.size() > 0))
        {
            int index = StringUtils2.toInt(entity.getDefaultIndexComponents());
            // A default index at or past the end of the list picks the first component.
            component = (GiftComponent)(index < components.size() ? components.get(index) : components.get(0));
        }
        if (pager.giftChangeListener != null)
        {
            pager.curGiftEntity = entity;
            pager.curComponent = component;
            pager.giftChangeListener.onPlayStart();
        }
        GiftAdapter[] adapters = pager.adapters;
        int length = adapters.length;
        for (int j = 0; j < length; j++)
        {
            GiftAdapter apter = adapters[j];
            apter.notifyItemChanged(pager.selectedIndex);
            apter.notifyItemChanged(position);
        }
        pager.selectedIndex = position;
        if (pager.itemClickListener != null)
        {
            pager.itemClickListener.onGiftLoaded(entity);
        }
    }
}
