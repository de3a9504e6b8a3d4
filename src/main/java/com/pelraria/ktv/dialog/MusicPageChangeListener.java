package com.pelraria.ktv.dialog;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab changes of the KTV song sheet: the page turned to becomes the loaded one.
 */
class MusicPageChangeListener implements ViewPager.OnPageChangeListener {
    final KtvMusicListDialog dialog;

    MusicPageChangeListener(KtvMusicListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        dialog.selectPager(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
