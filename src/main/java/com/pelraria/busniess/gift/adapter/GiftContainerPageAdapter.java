/*
 * Serves a list of BasePager views to a ViewPager. Each page view is added to the container when
 * instantiated, removed when destroyed, and used as its own page key.
 */
package com.pelraria.busniess.gift.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelraria.busniess.main.view.pager.BasePager;

import java.util.List;

public class GiftContainerPageAdapter extends PagerAdapter {


    public List<BasePager> pages;

    public GiftContainerPageAdapter(List<BasePager> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every existing page has changed, so
        // notifyDataSetChanged rebuilds all pages from the current list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, Object object) {
        return view == object;
    }
}
