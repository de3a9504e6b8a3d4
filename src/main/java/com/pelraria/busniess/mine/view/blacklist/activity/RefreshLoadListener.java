/*
 * Connects the list's pull gestures to the activity. Pull-to-refresh reloads from page 1, and
 * reaching the end asks for the next page through loadData(false).
 */
package com.pelraria.busniess.mine.view.blacklist.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class RefreshLoadListener implements XRecyclerView.LoadingListener {
    final BlackListActivity activity;

    RefreshLoadListener(BlackListActivity blackListActivity) {
        this.activity = blackListActivity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadData(false);
    }

    @Override
    public void onRefresh() {
        this.activity.loadData(true);
    }
}
