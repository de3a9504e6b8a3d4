/*
 * Feeds a ViewPager whose pages are BasePager views themselves, with titles taken from a parallel
 * list of tags. Page i uses pagers[i] as its view and tagBeans[i] as its title, so tagBeans must
 * hold at least as many entries as pagers.
 */
package com.pelraria.busniess.main.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.pelraria.busniess.live.bean.LiveTagsBean;
import com.pelraria.busniess.main.view.pager.BasePager;

import java.util.List;

public class MainPagerAdapter extends PagerAdapter {
    public MainPagerAdapter(List<BasePager> pagers, List<LiveTagsBean.TagsBean> tagBeans) {
        this.pagers = pagers;
        this.tagBeans = tagBeans;
    }

    private List<BasePager> pagers;
    private List<LiveTagsBean.TagsBean> tagBeans;

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Mirrors instantiateItem: the page is detached here so it can be attached again later,
        // because a view can have only one parent.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages serve as their own keys, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the ViewPager destroy and re-instantiate all pages on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pagers.get(position);
        container.addView(view);
        return view;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tagBeans.get(position).getTagName();
    }
}
