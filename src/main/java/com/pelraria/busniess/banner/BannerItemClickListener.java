/*
 * Handles a tap on one banner image. It records the time through FamilyInviteManager, routes the
 * banner through BannerClickHandler with the binder's raw source string, and then sends a click
 * report under BannerView's mapped source code when one is set.
 */
package com.pelraria.busniess.banner;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.b.q.recommend.FamilyInviteManager;

class BannerItemClickListener implements View.OnClickListener {
    final BannerPageBinder binder;
    final BannerBean banner;
    final View view;

    BannerItemClickListener(BannerPageBinder binder, BannerBean bannerBean, View view) {
        this.binder = binder;
        this.banner = bannerBean;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        FamilyInviteManager.getInstance().recordSowTime();
        BannerClickHandler.handleBannerClick(binder.bannerView.context, banner, binder.source);
        if (!TextUtils.isEmpty(binder.bannerView.source)) {
            // 1: 点击上报
            ViewReporter.reportDetailed(binder.bannerView.source,
                    1, banner.getId(), "" + banner.getOrder(), view);
        }
    }
}
