/*
 * Feeds a ViewPager from a caller-supplied list of BasePager views, with a parallel list of tab
 * titles. Each page is itself the view: instantiateItem adds it to the container and returns it as
 * the key, so isViewFromObject is an identity check and destroyItem just removes it. Returning
 * POSITION_NONE makes every page be rebuilt after notifyDataSetChanged.
 */
package com.pelraria.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.pelraria.busniess.main.view.pager.BasePager;

import java.util.List;

/**
 * 首页ViewPager的适配器
 */
public class HomePagerAdapter extends PagerAdapter {

    /**
     * Indexed in step with pagers, so it must be at least as long as pagers or getPageTitle
     * throws.
     */
    private List<String> titles;

    /**
     * pager的集合
     */
    private List<BasePager> pagers;

    public HomePagerAdapter(List<BasePager> pagers, List<String> titles) {
        this.pagers = pagers;
        this.titles = titles;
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
