/*
 * Shows a fixed list of pre-built page views in a ViewPager, each with a tab title taken from the
 * same index in a parallel title list. Each BasePager is itself the page view: it is added to the
 * container when the pager asks for it and removed when the pager drops it. The view object also
 * serves as the page key, so identity comparison is enough to match keys to views.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.pelraria.busniess.main.view.pager.BasePager;

import java.util.List;

/**
 * Description：家族邀请的数据适配器
 */
public class FamilyInvitePagerAdapter extends PagerAdapter {

    public List<BasePager> pagers;
    public List<String> titles;


    public FamilyInvitePagerAdapter(List<BasePager> list, List<String> titles) {
        this.pagers = list;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from pagers only, so titles needs at least as many entries or
        // getPageTitle will go out of bounds.
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        //数据刷新时重建所有页面
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BasePager basePager = pagers.get(position);
        // The BasePager instance is used directly as the View, so no layout is inflated here and
        // the same instance comes back each time this position is shown.
        View rootView = basePager;
        // The view must be attached here, because destroyItem later removes this same object and
        // isViewFromObject matches on it by reference.
        container.addView(rootView);
        return rootView;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A title is read by position with no range check, so a shorter titles list throws for the
        // trailing pages.
        return titles.get(position);
    }
}
