/*
 * Opens the user detail screen for a tapped guardian avatar. onClick records the click with the
 * tracker and puts the guardian's account id into a bundle, with a flag for whether it matches the
 * current account. It then starts the activity using the adapter's context.
 */
package com.pelraria.busniess.mine.view.guardian;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.channel.XMParams;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class GuardianItemClickListener implements View.OnClickListener {
    /**
     * Supplies the context used to start the detail activity.
     */
    final GuardianListAdapter adapter;
    final GuardianBean bean;

    GuardianItemClickListener(GuardianListAdapter guardianListAdapter, GuardianBean guardianBean) {
        this.adapter = guardianListAdapter;
        this.bean = guardianBean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, this.bean.getAccid());
        // 1 when the guardian is the current user, 0 otherwise
        bundle.putInt(UserDetailActivity.tagTypeKey, TextUtils.equals(XMParams.getAccountId(), this.bean.getAccid()) ? 1 : 0);
        ActivityNavigator.startActivity(this.adapter.context, UserDetailActivity.class, bundle);
    }
}
