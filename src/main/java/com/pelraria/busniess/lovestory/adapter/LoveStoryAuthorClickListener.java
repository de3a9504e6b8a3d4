/*
 * Opens the profile screen of a love story's author when the author avatar in the stream is
 * tapped. It passes the story's user id in a Bundle under UserDetailActivity's account key and
 * launches through the adapter's context.
 */
package com.pelraria.busniess.lovestory.adapter;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class LoveStoryAuthorClickListener implements View.OnClickListener {
    final LoveStoryStreamAdapter adapter;
    final LoveStoryInfo info;

    LoveStoryAuthorClickListener(LoveStoryStreamAdapter adapter, LoveStoryInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Reports the click to the tracker first, so taps are recorded even if navigation fails.
        TrackMethodHook.onClick(view);
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, info.getUserId());
        ActivityNavigator.startActivity(adapter.context, UserDetailActivity.class, bundle);
    }
}
