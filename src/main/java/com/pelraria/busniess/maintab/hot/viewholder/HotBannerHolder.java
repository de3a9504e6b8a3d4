/*
 * Row holder whose item view is a BannerView built in code rather than inflated; binding passes
 * the entity's other info to it as the banner list. The adapter's startBanner and stopBanner reach
 * the banner through onReset and onRecycled.
 */
package com.pelraria.busniess.maintab.hot.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelraria.busniess.banner.BannerView;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.maintab.viewholder.MainTabUserInfoBaseHolder;
import com.pelraria.common.drawable.DensityUtils;

import java.util.List;

public class HotBannerHolder extends MainTabUserInfoBaseHolder {
    private BannerView bannerView;

    private HotBannerHolder(View itemView) {
        super(itemView);
        itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView = (BannerView) itemView;
        // Sets 16 dp side padding and 10 dp top padding; the banner area itself is 90 dp high.
        bannerView.setPadding(DensityUtils.dpIntToPx(16), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(16), 0);
        bannerView.setBannerHeight(DensityUtils.dpIntToPx(90));
    }

    public static HotBannerHolder create(ViewGroup parent) {
        return new HotBannerHolder(new BannerView(parent.getContext()));
    }

    @Override
    public void bind(Context context, UserInfoEntity userInfo, int position) {
        super.bind(context, userInfo, position);
        // Raw cast: other info is handed over unchecked, tagged with the source
        // from_main_hot_banner.
        bannerView.setBanners((List) userInfo.getOtherInfo(), "from_main_hot_banner");
    }


    @Override
    public void onRecycled() {
        super.onRecycled();
        bannerView.stop();
    }

    @Override
    public void onReset() {
        super.onReset();
        bannerView.start();
    }
}
