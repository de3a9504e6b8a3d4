/*
 * Binds a banner page each time the cycling pager shows it. It loads the banner's image into the
 * item's icon, attaches a click listener for that banner, and reports an exposure with action code
 * 3.
 */
package com.pelraria.busniess.live.view;

import android.view.View;
import android.widget.ImageView;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.banner.BannerBean;
import com.xyz.qingtian.R;

/**
 * 条目回调接口的简单实现
 */
class BannerPageBinder implements InitRecycleViewpager.ItemClickListener {
    /** 外部类 */
    final LivePlayBannerView bannerView;

    BannerPageBinder(LivePlayBannerView outer) {
        this.bannerView = outer;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        BannerBean banner = bannerView.banners.get(position);
        ImageView ivBanner = itemView.findViewById(R.id.iv_icon);
        ImageLoader.loadFitImage(bannerView.context, ivBanner, banner.getImage());
        ivBanner.setOnClickListener(new BannerItemClickListener(this, banner, itemView));
        // seenTags is keyed by banner id, so each banner's exposure is reported once while its id
        // stays there, however often its page is rebound.
        if (!bannerView.seenTags.containsKey(banner.getId())) {
            ViewReporter.reportDetailed(bannerView.noPointTag, 3, banner.getId(), banner.getOrder() + "", itemView);
            bannerView.seenTags.put(banner.getId(), true);
        }
    }
}
