/*
 * Keeps SquareTopicHolder's dot indicator in step with the topic pager by selecting the dot of
 * each newly selected page. Scroll progress and scroll-state changes are ignored.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import androidx.viewpager.widget.ViewPager;

class TopicPageChangeListener implements ViewPager.OnPageChangeListener {
    final SquareTopicHolder holder;

    TopicPageChangeListener(SquareTopicHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        holder.indicator.selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
