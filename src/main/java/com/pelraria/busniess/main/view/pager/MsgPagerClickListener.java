/*
 * Handles a click in the message pager: it records the click with the click tracker and opens the
 * rank list web page in the pager's activity.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.util.share.AppNavigator;

class MsgPagerClickListener implements View.OnClickListener {
    final MainMsgPager pager;

    MsgPagerClickListener(MainMsgPager mainMsgPager) {
        pager = mainMsgPager;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        AppNavigator.openH5Url(pager.activity, UrlConfig.rankListUrl);
    }
}
