/*
 * Opens UserDetailActivity for the second user shown beside the author, using getQtLsAccid from
 * the holder's loveStoryInfo as the user id.
 */
package com.pelraria.busniess.lovestory.holder;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class DetailCpAvatarClickListener implements View.OnClickListener {
    final LoveStoryDetailHolder holder;

    DetailCpAvatarClickListener(LoveStoryDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Bundle bundle = new Bundle();
        // The id comes from loveStoryInfo itself, not from getQtLsUserItem, whose name and avatar
        // the holder shows. This listener is attached only when that item is non-null.
        bundle.putString(UserDetailActivity.tagAccidKey, holder.loveStoryInfo.getQtLsAccid());
        ActivityNavigator.startActivity(holder.context, UserDetailActivity.class, bundle);
    }
}
