package com.pelraria.busniess.faceunity.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Marks the beauty panel's page that was swiped or tapped to as loaded.
 */
class PanelPageChangeListener implements ViewPager.OnPageChangeListener {
    final FaceUnityPagerPanel panel;

    PanelPageChangeListener(FaceUnityPagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        panel.selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
