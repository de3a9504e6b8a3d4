/*
 * Pages a fixed list of BasePager views under matching titles. Each page is itself the View added
 * to the container and the key object ViewPager keeps for that position, which is why
 * isViewFromObject compares by identity.
 */
package com.pelraria.busniess.im.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.pelraria.busniess.main.view.pager.BasePager;

import java.util.List;

public class GroupMemberPagerAdapter extends PagerAdapter {

    public List<BasePager> pages;
    public List<String> titles;

    public GroupMemberPagerAdapter(List<BasePager> pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged,
        // so a changed list always shows up.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as pages, or this throws.
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same BasePager instance is added again whenever its page is rebuilt. destroyItem
        // must remove it first, because a view cannot have two parents.
        View v = pages.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
