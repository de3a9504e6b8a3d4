/*
 * Click handler for a rank avatar that tracks the click and sends event code 45 with the user's
 * accid through EventDispatcher.
 */
package com.pelraria.busniess.live.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.domain.EventDispatcher;

class RankUserClickListener implements View.OnClickListener {
    final LiveRankAdapter adapter;

    final LiveUserInfoBean bean;

    RankUserClickListener(LiveRankAdapter tempOuterClass, LiveUserInfoBean tempBean) {
        this.adapter = tempOuterClass;
        this.bean = tempBean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Uses the same code 45 and accid payload that UserReportClickListener dispatches as a
        // TaggedValue.
        EventDispatcher.getInstance().sendEventWithData(45, bean.getAccid());
    }
}
