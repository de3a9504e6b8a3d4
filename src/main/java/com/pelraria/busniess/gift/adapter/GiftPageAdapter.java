/*
 * Serves a list of prepared views to a ViewPager, treating a null list as zero pages. Each view is
 * the key for its own page; it is added on instantiate and removed on destroy.
 */
package com.pelraria.busniess.gift.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GiftPageAdapter extends PagerAdapter {

    private List<View> pages;

    public GiftPageAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view to remove is looked up again by position instead of taken from object, so the
        // list must not change order between instantiate and destroy.
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The inherited result treats every page as unchanged, so notifyDataSetChanged does not
        // rebuild existing pages.
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = pages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
