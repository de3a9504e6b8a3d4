package com.pelraria.business.common.view.widget.cycleViewPager;

import android.view.View;
import android.view.ViewGroup;

/**
 * Reports five times the real count and maps positions back by modulo. With 3 real items the count
 * is 15, and position 7 shows item 1.
 */
public abstract class InfinitePagerAdapter extends RecyclingPagerAdapter {
    private static final int MULTIPLIER = 5;

    @Override
    public View getView(final int position, final View convertView, final ViewGroup container) {
        // Returns null; subclasses must override it to supply page views.
        return null;
    }

    public abstract int getRealCount();

    /**
     * Maps the position onto the real items.
     * Use {@link #getView(int, android.view.View, android.view.ViewGroup)} to acquire child view.
     */
    @SuppressWarnings("deprecation")
    @Deprecated
    @Override
    protected View getItemView(final int position, View convertView, final ViewGroup container) {
        // With a real count of 0, getCount is 0 too, and the modulo here would throw if it were
        // reached.
        return getView(position % getRealCount(), convertView, container);
    }



    /**
     * Overridden into final.
     * Use {@link #getRealCount()} instead to acquire count of real item.
     */

    @Override
    public final int getCount() {
        return getRealCount() * MULTIPLIER;
    }
}
