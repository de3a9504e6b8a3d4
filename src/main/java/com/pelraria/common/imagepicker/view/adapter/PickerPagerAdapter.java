/*
 * ViewPager adapter over a fixed list of ready-made page views, with one title per page. The views
 * themselves are the page objects: they are added on instantiate and removed on destroy.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.pelraria.common.imagepicker.view.pager.BasePickerPager;

import java.util.List;

public class PickerPagerAdapter extends PagerAdapter {

    private List<BasePickerPager> pages;
    private List<String> titles;

    public PickerPagerAdapter(List<BasePickerPager> pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as pages; otherwise this throws for the extra positions.
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = pages.get(position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager remove and re-add every page on notifyDataSetChanged. The
        // same view objects are reused, not rebuilt.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
