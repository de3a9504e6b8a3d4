/*
 * Maps the blacklist's pull-to-refresh and load-more gestures onto
 * FamilyChatBlackListActivity.loadMembers, passing true for a refresh and false for the next page.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class BlackListLoadCallback implements XRecyclerView.LoadingListener {
    final FamilyChatBlackListActivity activity;

    BlackListLoadCallback(FamilyChatBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMembers(false);
    }

    @Override
    public void onRefresh() {
        activity.loadMembers(true);
    }
}
