/*
 * Pages a list of order banners. Each time a page is instantiated, a new PlayGameOrderBanner view
 * is built and bound to the order at that position. That view is both the page added to the
 * container and the key object.
 */
package com.pelraria.busniess.im.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.busniess.im.view.PlayGameOrderBanner;

import java.util.List;

public class PlayGameOrderBannerAdapter extends PagerAdapter {

    /**
     * Public and read live. After changing it, call notifyDataSetChanged so ViewPager sees the new
     * count.
     */
    public List<PlayGameOrderBean> banners;

    public PlayGameOrderBannerAdapter(List<PlayGameOrderBean> banners) {
        this.banners = banners;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every page be rebuilt on notifyDataSetChanged, so an edited order
        // shows its new data.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PlayGameOrderBean bannerBean = banners.get(position);
        // A fresh view per instantiation means no banner view is reused between positions.
        PlayGameOrderBanner bannerView = new PlayGameOrderBanner(container.getContext());
        bannerView.bindOrder(bannerBean);
        container.addView(bannerView);
        return bannerView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
