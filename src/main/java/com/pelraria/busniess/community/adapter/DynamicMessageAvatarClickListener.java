/*
 * Opens the profile of the user who sent a message: the click puts the message's user id in a
 * Bundle under UserDetailActivity.tagAccidKey and starts UserDetailActivity from the adapter's
 * activity through ActivityNavigator.
 */
package com.pelraria.busniess.community.adapter;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.DynamicMessageInfo;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class DynamicMessageAvatarClickListener implements View.OnClickListener {
    final DynamicMessageAdapter adapter;
    final DynamicMessageInfo info;

    DynamicMessageAvatarClickListener(DynamicMessageAdapter adapter, DynamicMessageInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, info.getUserId());
        ActivityNavigator.startActivity(adapter.activity, UserDetailActivity.class, bundle);
    }
}
