/*
 * Serves a list of prebuilt FrameLayout pages to a ViewPager, using each page view itself as the
 * key that isViewFromObject matches by identity.
 */
package com.pelraria.busniess.faceunity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 美颜页面适配器
 */
public class FaceUnityPagerAdapter extends PagerAdapter {

    /**
     * The list is null until setPages is called, and getCount reads its size, so setPages must
     * come before the pager queries the adapter.
     */
    private List<FrameLayout> pages;

    public void setPages(List<FrameLayout> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = pages.get(position);
        // addView throws if the page already has a parent, which is why destroyItem must remove it
        // before the same page can be added again.
        container.addView(v);
        return v;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager drop and re-create every page after
        // notifyDataSetChanged, so a list passed to setPages replaces the old views.
        return POSITION_NONE;
    }
}
