/*
 * Callbacks for a pager's page selection, page detachment and scroll state changes.
 */
package com.pelraria.busniess.live.cutomviewpager;

public interface OnPageChangeListener {
    void onPageSelected(int position);

    void onPageDetached(int position);

    void onPageScrollStateChanged(int state);
}
