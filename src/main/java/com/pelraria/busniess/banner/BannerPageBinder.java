/*
 * Binds one page of the cycling view pager. For the banner at position it loads the image into
 * iv_icon, attaches a BannerItemClickListener, and sends an exposure report when BannerView has a
 * mapped source code.
 */
package com.pelraria.busniess.banner;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

class BannerPageBinder implements InitRecycleViewpager.ItemClickListener {
    final BannerView bannerView;
    /**
     * The raw source string passed to BannerView.setBanners, kept for BannerClickHandler;
     * BannerView.source holds the mapped code used only for reports.
     */
    final String source;

    BannerPageBinder(BannerView bannerView, String source) {
        this.bannerView = bannerView;
        this.source = source;
    }

    @Override
    public void onItemClick(View view, int position) {
        BannerBean banner = bannerView.banners.get(position);

        ImageView imageView = view.findViewById(R.id.iv_icon);
        ImageLoader.loadFitImage(bannerView.context, imageView, banner.getImage());
        imageView.setOnClickListener(new BannerItemClickListener(this, banner, view));
        if (!TextUtils.isEmpty(bannerView.source)) {
            // 3: 曝光上报
            ViewReporter.reportDetailed(bannerView.source,
                    3, banner.getId(), "" + banner.getOrder(), view);
        }
    }
}
