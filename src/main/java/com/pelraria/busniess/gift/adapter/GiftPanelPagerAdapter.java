/*
 * Pager adapter whose pages are the views in the public pages list. Each view is added on
 * instantiate, removed on destroy and matched by identity. pages must be set before use or
 * getCount fails. POSITION_NONE makes each notifyDataSetChanged rebuild every page.
 */
package com.pelraria.busniess.gift.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelraria.busniess.main.view.pager.BasePager;

import java.util.List;

/**
 * 礼物面板 adapter
 */

public class GiftPanelPagerAdapter extends PagerAdapter {
    public List<BasePager> pages;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
