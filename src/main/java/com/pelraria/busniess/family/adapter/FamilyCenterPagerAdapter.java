/*
 * Serves a fixed list of BasePager views to a ViewPager, with titles taken from a parallel list
 * that must be at least as long as the pages list.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.pelraria.busniess.main.view.pager.BasePager;

import java.util.List;

public class FamilyCenterPagerAdapter extends PagerAdapter {

    public List<BasePager> pages;
    public List<String> titles;

    public FamilyCenterPagerAdapter(List<BasePager> pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // 获取条目总数
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged,
        // so replaced pages take effect.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 生成条目
        View pager = pages.get(position);
        // addView throws if the page is already attached to another parent, so each page can sit
        // in only one container at a time.
        container.addView(pager);
        return pager; // 要将该条目返回给框架
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // 返回该key是要和instantiateItem方法的返回值parent进行比较
        return view  == object;
    }
}
