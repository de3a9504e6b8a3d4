/*
 * Passes each page selection from the recycling view pager straight to
 * HeadPhotoBannerView.setIndex, so the banner's index follows the pager's selected position.
 */
package com.pelraria.busniess.mine.view.widget;

import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;

class HeadPhotoBannerPageListener implements InitRecycleViewpager.PageChangeListener {

  final HeadPhotoBannerView banner;

  HeadPhotoBannerPageListener(HeadPhotoBannerView banner) {
    this.banner = banner;
  }

  @Override
  public void onPageSelected(int position) {
    banner.setIndex(position);
  }
}
