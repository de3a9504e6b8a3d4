/*
 * Binds each page of the cycling banner pager. For a valid position it loads that banner's image
 * into the page's icon view and attaches a click listener that opens the banner at the same
 * position.
 */
package com.pelraria.busniess.im.view;

import android.view.View;
import android.widget.ImageView;

import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

class BannerItemCallback implements InitRecycleViewpager.ItemClickListener {
    final FloatBannerView banner;

    BannerItemCallback(FloatBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Positions outside the banners list are ignored, so such a page gets neither an image nor
        // a click listener.
        if (position >= 0 && position < banner.banners.size()) {
            BannerBean bannerBean = banner.banners.get(position);
            ImageView iconView = itemView.findViewById(R.id.iv_icon);
            ImageLoader.loadFitImage(banner.context, iconView, bannerBean.getImage());
            itemView.setOnClickListener(new BannerItemClickListener(this, position));
        }
    }
}
