/*
 * Reloads the recommendation channel when tapped. It passes the holder's current recommendTitle
 * and hands the result to the holder's refreshListener.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.api.RecommendApi;

/**
 * 点击后重新拉取推荐数据
 */
class RecommendMoreClickListener implements View.OnClickListener {
    final SquareRecommendHolder holder;

    RecommendMoreClickListener(SquareRecommendHolder outer) {
        holder = outer;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        RecommendApi.loadChannelDynamics(holder.recommendTitle, holder.refreshListener);

    }
}
