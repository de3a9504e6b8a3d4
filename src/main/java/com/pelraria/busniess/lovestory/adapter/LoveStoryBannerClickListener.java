/*
 * Opens the story detail screen when a banner is tapped. It hands over only the banner's requestId
 * through startById, unlike the stream card click, which passes a whole LoveStoryInfo.
 */
package com.pelraria.busniess.lovestory.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.lovestory.activity.LoveStoryDetailActivity;
import com.pelraria.busniess.lovestory.bean.LoveStoryBannerInfo;

class LoveStoryBannerClickListener implements View.OnClickListener {
    final LoveStoryBannerAdapter adapter;
    final LoveStoryBannerInfo info;

    LoveStoryBannerClickListener(LoveStoryBannerAdapter adapter, LoveStoryBannerInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        LoveStoryDetailActivity.startById(adapter.context, info.getRequestId());
    }
}
