/*
 * Binds one page of LiveListBannerView's banner pager. For the page at a position it loads the
 * banner image into the icon, attaches a BannerClickListener holding this binder, the bean and the
 * page view, and reports the bean with action 3.
 */
package com.pelraria.busniess.live.view;

import android.view.View;
import android.widget.ImageView;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.banner.BannerBean;
import com.xyz.qingtian.R;

class BannerPageBinder2 implements InitRecycleViewpager.ItemClickListener {
    final LiveListBannerView view;
    final int type;

    BannerPageBinder2(LiveListBannerView listBannerView, int bannerType) {
        this.view = listBannerView;
        this.type = bannerType;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes view.banners directly, so it must be within that list's range.
        BannerBean bean = view.banners.get(position);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        ImageLoader.loadFitImage(view.context, iconView, bean.getImage());
        iconView.setOnClickListener(new BannerClickListener(this, bean, itemView));
        // type is fixed at construction. 13 and 15 give codes "17" and "99" and any other type
        // reports nothing, the same split BannerClickListener uses with action 1.
        int i = type;
        if (13 == i) {
            ViewReporter.reportDetailed("17", 3, bean.getId(), "" + bean.getOrder(), itemView);
        } else if (15 == i) {
            ViewReporter.reportDetailed("99", 3, bean.getId(), "" + bean.getOrder(), itemView);
        }
    }
}
