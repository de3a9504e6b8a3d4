/*
 * Retry handler for the dynamics error view that reloads the list through the activity's
 * refreshList.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;

class UserDynamicRetryListener implements CommunityErrorView.ErrorClickListener {
    final UserDynamicActivity activity;

    UserDynamicRetryListener(UserDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetryClick(View view) {
        this.activity.refreshList();
    }
}
