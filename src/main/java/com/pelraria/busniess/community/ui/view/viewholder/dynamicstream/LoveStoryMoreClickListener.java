/*
 * Opens the love-story main screen from the holder's context when the "more" view is tapped, after
 * passing the click to the tracker hook.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.lovestory.activity.LoveStoryMainActivity;
import com.pelraria.common.drawable.ActivityNavigator;

/**
 * 跳转到故事主页面
 */
class LoveStoryMoreClickListener implements View.OnClickListener {
    final SquareLoveStoryHolder holder;

    LoveStoryMoreClickListener(SquareLoveStoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // holder.context is read at click time, not when the listener is built.
        ActivityNavigator.startActivity(holder.context, LoveStoryMainActivity.class);
    }
}
