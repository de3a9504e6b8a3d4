/*
 * Backs a ViewPager with a list of BasePager views and a parallel list of tab titles; each page
 * view is itself the key object, added to the container when instantiated and removed when
 * destroyed.
 */
package com.pelraria.busniess.friends.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.pelraria.busniess.main.view.pager.BasePager;

import java.util.List;

/**
 * 交友界面 的 pagerAdapter
 */
public class FriendsPageAdapter extends PagerAdapter {

    public List<BasePager> pages;
    public List<String> titles;

    public FriendsPageAdapter(List<BasePager> pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * Returning POSITION_NONE makes the ViewPager drop and re-instantiate every page on
     * notifyDataSetChanged, so replaced entries in pages show up.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * titles needs an entry for every page index, or this throws for the higher positions.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        container.addView(view);

        return view;
    }
}
