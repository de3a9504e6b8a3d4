/*
 * Uses the same identity-keyed pager scheme as HomePagerAdapter, but without titles. Page views
 * come straight from a list, are added on instantiate and removed on destroy, and POSITION_NONE
 * forces a rebuild after notifyDataSetChanged.
 */
package com.pelraria.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelraria.busniess.main.view.pager.BasePager;

import java.util.List;

public class MainPagerAdapter extends PagerAdapter {

    /**
     * pager的集合
     */
    public List<BasePager> pagers;

    public MainPagerAdapter(List<BasePager> pagers) {
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BasePager basePager = pagers.get(position);
        container.addView(basePager);
        return basePager;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
