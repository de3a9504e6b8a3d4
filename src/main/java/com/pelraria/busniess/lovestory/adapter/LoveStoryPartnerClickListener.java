/*
 * Opens the profile of the story's linked partner when the partner avatar is tapped. It works like
 * the author listener but sends qtLsAccid instead of the author's user id.
 */
package com.pelraria.busniess.lovestory.adapter;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class LoveStoryPartnerClickListener implements View.OnClickListener {
    final LoveStoryStreamAdapter adapter;
    final LoveStoryInfo info;

    LoveStoryPartnerClickListener(LoveStoryStreamAdapter adapter, LoveStoryInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        Bundle bundle = new Bundle();
        // This runs even when qtLsUserItem is null and the avatar shows only the transparent
        // placeholder.
        bundle.putString(UserDetailActivity.tagAccidKey, info.getQtLsAccid());
        ActivityNavigator.startActivity(adapter.context, UserDetailActivity.class, bundle);
    }
}
