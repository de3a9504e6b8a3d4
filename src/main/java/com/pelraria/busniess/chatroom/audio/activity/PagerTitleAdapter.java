/*
 * Supplies the title tabs for AudioRoomListPager's indicator and reads the pager's titles list
 * directly. The tab count therefore follows whatever pages have been added once
 * notifyDataSetChanged is called.
 */
package com.pelraria.busniess.chatroom.audio.activity;

import android.content.Context;
import android.graphics.Color;

import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.BackgroundPagerTitleView;

class PagerTitleAdapter extends CommonNavigatorAdapter {
    final AudioRoomListPager pager;

    PagerTitleAdapter(AudioRoomListPager homePager) {
        this.pager = homePager;
    }

    @Override
    public int getCount() {
        // A null title list yields zero tabs.
        return pager.titles == null ? 0 : pager.titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Built with the pager's activity rather than the passed context; normal and selected
        // colors are fixed, and each tab gets a click listener bound to its index.
        BackgroundPagerTitleView simplePagerTitleView = new BackgroundPagerTitleView(pager.activity);
        simplePagerTitleView.setText(pager.titles.get(index));
        simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#8D57FC"));
        simplePagerTitleView.setOnClickListener(new PagerTitleClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returns null, so selection is marked only by the normal and selected title colors set in
        // getTitleView.
        return null;
    }
}
