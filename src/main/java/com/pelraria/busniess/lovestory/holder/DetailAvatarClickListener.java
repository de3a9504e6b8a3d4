/*
 * Opens UserDetailActivity for the story's author when the author avatar is tapped. The user id is
 * read from the holder's loveStoryInfo at click time, so it follows whatever story the reused
 * holder was last bound to.
 */
package com.pelraria.busniess.lovestory.holder;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class DetailAvatarClickListener implements View.OnClickListener {
    final LoveStoryDetailHolder holder;

    DetailAvatarClickListener(LoveStoryDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // 跳转到用户信息界面
        Bundle bundle = new Bundle();
        // Only the user id goes in the bundle; unlike the comment avatar path, no tagTypeKey is
        // set.
        bundle.putString(UserDetailActivity.tagAccidKey, holder.loveStoryInfo.getUserId());
        ActivityNavigator.startActivity(holder.context, UserDetailActivity.class, bundle);
    }
}
