/*
 * Connects the list's pull gestures to the activity: refresh reloads from page 1, while load-more
 * requests the page held in pageNo.
 */
package com.pelraria.busniess.mine.view.guardian;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class GuardianRefreshListener implements XRecyclerView.LoadingListener {
    final GuardianListActivity activity;

    GuardianRefreshListener(GuardianListActivity guardianListActivity) {
        this.activity = guardianListActivity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadGuardians();
    }

    @Override
    public void onRefresh() {
        this.activity.reloadFirstPage();
    }
}
