/*
 * Opens the user detail screen for the tapped recommended user. It puts the user's accid and a
 * type flag in a Bundle and starts the activity from the adapter's context.
 */
package com.pelraria.busniess.community.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.community.bean.DynamicRecommendInfo;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class UserDetailClickListener implements View.OnClickListener {
    final DynamicRecommendAdapter adapter;
    final DynamicRecommendInfo info;

    UserDetailClickListener(DynamicRecommendAdapter adapter, DynamicRecommendInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        Bundle bundle = new Bundle();
        // The accid is read from the item at tap time, not when the listener was built.
        bundle.putString(UserDetailActivity.tagAccidKey, this.info.getAccid());
        // 1 when the clicked user is the logged-in user
        boolean isSelf = TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), this.info.getAccid());
        // TextUtils.equals treats two nulls as equal, so if both the logged-in accid and the
        // item's accid are null, the type is still 1.
        bundle.putInt(UserDetailActivity.tagTypeKey, isSelf ? 1 : 0);
        // This uses the adapter's context field, so the adapter must hold a usable context before
        // any row is tapped.
        ActivityNavigator.startActivity(this.adapter.context, UserDetailActivity.class, bundle);
    }
}
