/*
 * Click handler for an online user row: after tracking the click, it passes the user's accid to
 * the adapter's report method.
 */
package com.pelraria.busniess.live.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;

class OnlineUserClickListener implements View.OnClickListener {
    final LiveOnlineUserAdapter adapter;

    final LiveUserInfoBean bean;

    OnlineUserClickListener(LiveOnlineUserAdapter tempOuterClass, LiveUserInfoBean tempBean) {
        this.adapter = tempOuterClass;
        this.bean = tempBean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Only the accid is passed on, not the whole bean.
        adapter.report(bean.getAccid());
    }
}
