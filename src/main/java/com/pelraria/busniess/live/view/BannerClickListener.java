/*
 * Handles a tap on one banner icon. It first passes the click to the tracker hook, then opens the
 * banner's target through BannerClickHandler with the main party banner source, and last sends a
 * detailed report chosen by the binder's type.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.banner.BannerClickHandler;

class BannerClickListener implements View.OnClickListener {
    final BannerBean bean;
    final BannerPageBinder2 outer;
    final View view;

    BannerClickListener(BannerPageBinder2 binder, BannerBean bannerBean, View itemView) {
        this.outer = binder;
        this.bean = bannerBean;
        this.view = itemView;
    }

    @Override
    public void onClick(View clickedView) {
        TrackMethodHook.onClick(clickedView);
        BannerClickHandler.handleBannerClick(outer.view.context, bean, "from_main_party_banner");
        // Types 13 and 15 pick report codes "17" and "99", and any other type sends no report.
        // Action 1 marks the click, while the binder reports the same banner with action 3.
        int i = outer.type;
        if (13 == i) {
            ViewReporter.reportDetailed("17", 1, bean.getId(), "" + bean.getOrder(), view);
        } else if (15 == i) {
            ViewReporter.reportDetailed("99", 1, bean.getId(), "" + bean.getOrder(), view);
        }
    }
}
