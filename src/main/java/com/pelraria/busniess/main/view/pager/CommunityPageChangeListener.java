/*
 * Forwards each page selection of the community view pager to the pager's onTabSelected with the
 * new index. Scroll progress and scroll state changes are ignored, so only a settled selection
 * reaches the pager.
 */
package com.pelraria.busniess.main.view.pager;

import androidx.viewpager.widget.ViewPager;

class CommunityPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * 绑定的外部视图/容器。
     */
    final MainCommunityPager pager;

    CommunityPageChangeListener(MainCommunityPager mainCommunityPager) {
        this.pager = mainCommunityPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.pager.onTabSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
