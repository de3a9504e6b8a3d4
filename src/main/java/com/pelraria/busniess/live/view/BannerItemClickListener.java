/*
 * Handles a tap on one banner image. It sets extra URL query values on the banner from the view's
 * family group id or room id, opens the banner through BannerClickHandler, and reports the tap
 * with action code 1.
 */
package com.pelraria.busniess.live.view;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.banner.BannerClickHandler;

class BannerItemClickListener implements View.OnClickListener {
    /** 外部类 */
    final BannerPageBinder binder;
    /** 本地变量 */
    final BannerBean bannerBean;
    /** 本地变量 */
    final View itemView;

    BannerItemClickListener(BannerPageBinder outer, BannerBean bannerBean, View itemView) {
        this.binder = outer;
        this.bannerBean = bannerBean;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The family id is added only when one is set. Otherwise null clears values left on the
        // same banner object by an earlier tap.
        if (TextUtils.isEmpty(binder.bannerView.familyGroupId)) {
            bannerBean.setUrlValues(null);
        } else {
            bannerBean.setUrlValues("&familyid=" + binder.bannerView.familyGroupId);
        }
        // City-page URLs replace those values. Live types three, five, seven and eight target the
        // family group with type 1, and types one and two target the room with type 2. Any other
        // type keeps the value set above.
        if (bannerBean.getValue() != null && bannerBean.getValue().contains(UrlConfig.cityUrl)) {
            if (ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFiveLive() || ChatRoomState.getInstance().isTypeSevenLive() || ChatRoomState.getInstance().isTypeEightLive()) {
                bannerBean.setUrlValues("&targetId=" + binder.bannerView.familyGroupId + "&type=" + 1);
            } else if (ChatRoomState.getInstance().isTypeOneLive() || ChatRoomState.getInstance().isTypeTwoLive()) {
                bannerBean.setUrlValues("&targetId=" + binder.bannerView.roomId + "&type=" + 2);
            }
        }
        BannerClickHandler.handleBannerClick(binder.bannerView.getContext(), bannerBean, "");
        ViewReporter.reportDetailed(binder.bannerView.noPointTag, 1, bannerBean.getId(), bannerBean.getOrder() + "", itemView);
    }
}
