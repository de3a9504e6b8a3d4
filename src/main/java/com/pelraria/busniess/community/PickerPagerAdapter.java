/*
 * Serves a ViewPager with page views that already exist in a list. A page's view is added to the
 * container when the pager asks for it and removed when the page is destroyed, and that same view
 * is the page's key object. Titles come from a second list that uses the same positions.
 */
package com.pelraria.busniess.community;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelraria.common.imagepicker.view.pager.BasePickerPager;

import java.util.List;

public class PickerPagerAdapter extends PagerAdapter {
    private List<BasePickerPager> pagers;
    private List<String> titles;

    public PickerPagerAdapter(List<BasePickerPager> pagers, List<String> titles) {
        this.pagers = pagers;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, @NonNull Object o) {
        viewGroup.removeView((View) o);
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager treat every page as gone whenever
        // notifyDataSetChanged is called, so all pages are destroyed and rebuilt from the current
        // lists.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least as many entries as pagers, because the position indexes it
        // directly.
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        // The page view itself is returned as the key, which is what isViewFromObject compares
        // against and what destroyItem removes.
        View pager = pagers.get(i);
        viewGroup.addView(pager);
        return pager;
    }

}
