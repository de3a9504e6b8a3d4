package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.anim.DateUtil;

class SuspendBallCloseListener implements View.OnClickListener {

    /**
     * 绑定的外部视图/容器。
     */
    final MainTabPager pager;

    SuspendBallCloseListener(MainTabPager mainTabPager) {
        this.pager = mainTabPager;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.pager.suspendedBallLayout.setVisibility(View.GONE);
        // Stores today's date as yyyy-MM-dd under a key suffixed with the invite code, recording
        // the day the ball was closed.
        SharedPrefsHelper.putString3("key_home_page_suspended_ball_close_time" + XMParams.getInviteCode(), DateUtil.dateAfterDays("yyyy-MM-dd", 0));
    }
}
