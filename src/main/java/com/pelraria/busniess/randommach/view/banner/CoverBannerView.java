/*
 * setPages wraps the page list in a new adapter and hands it to the ViewPager; startAutoScroll
 * posts the CoverAutoScroller on the main-thread handler after autoScrollDelay, and stopAutoScroll
 * clears the flag and removes any pending post. The constructor swaps the pager's own scroller for
 * a DurationScroller by reflection. Package-private fields are shared with the listener and
 * scroller helpers, which are given this view.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Banner of pages in a ViewPager that turns itself every autoScrollDelay ms (CoverAutoScroller)
 * and stops turning while the user drags (CoverPageChangeListener). Each page gets its own
 * BannerViewFactory from the HolderCreator, which makes and binds the page's view; a page turn
 * takes DurationScroller's time.
 */
public class CoverBannerView extends FrameLayout {
    ViewPager viewPager;
    BannerPagerAdapter pagerAdapter;
    /**
     * Bound to the main looper, so the posted scroller runs on the UI thread that owns the
     * ViewPager.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    long autoScrollDelay = 3000;
    int currentItem;
    boolean canAutoScroll = true;
    /**
     * Guards against posting the scroller twice; only startAutoScroll sets it and only
     * stopAutoScroll clears it.
     */
    private boolean autoScrolling;
    private final Runnable autoScroller = new CoverAutoScroller(this);

    public CoverBannerView(Context context) {
        this(context, null);
    }

    public CoverBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new CoverPageChangeListener(this));
        try {
            // If the private field is missing or cannot be set, the exception is printed and the
            // pager keeps its default scroll speed.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new DurationScroller(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSetUp() {
        return pagerAdapter != null;
    }

    public void setPages(List<?> pages, HolderCreator<?> creator, OnItemClickListener listener) {
        pagerAdapter = new BannerPagerAdapter(pages, creator);
        pagerAdapter.onItemClickListener = listener;
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * With getItemPosition returning POSITION_NONE, every live page is removed and built again
     * from the same list object given to setPages.
     */
    public void refresh() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void startTurning() {
        startAutoScroll();
    }

    /** Turning starts once setPages gave the banner its pages (startTurning follows it). */
    public void startAutoScroll() {
        // While already scrolling this does nothing, and before setPages it leaves the flag unset,
        // so a later call can still start.
        if (!autoScrolling && pagerAdapter != null) {
            autoScrolling = true;
            handler.postDelayed(autoScroller, autoScrollDelay);
        }
    }

    public void stopAutoScroll() {
        // Clearing the flag first lets a later startAutoScroll post again.
        autoScrolling = false;
        handler.removeCallbacks(autoScroller);
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class BannerPagerAdapter extends PagerAdapter {
        private final List<?> pages;
        private final HolderCreator<?> creator;
        OnItemClickListener onItemClickListener;

        BannerPagerAdapter(List<?> pages, HolderCreator<?> creator) {
            this.pages = pages;
            this.creator = creator;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        /** Pages are made again on refresh, as the list they show may have grown. */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A fresh factory for each page built, so each factory serves the one view it creates
            // here.
            BannerViewFactory<Object> factory = creator.createViewHolder();
            View view = factory.createView(container.getContext());
            // Binds the item at the same index, e.g. position 2 gets pages.get(2).
            factory.bindView(container.getContext(), position, pages.get(position));
            view.setOnClickListener(new BannerPagerClickListener(this, position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
