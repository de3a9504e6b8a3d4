package com.pelraria.busniess.gift.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

/**
 * Both actions request the page at pageIndex; only refresh ends the pull animation afterwards.
 */
class GroupBlindBoxRefreshListener implements XRecyclerView.LoadingListener {
    final GroupBlindBoxListActivity activity;

    GroupBlindBoxRefreshListener(GroupBlindBoxListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadBlindBoxes(false);
    }

    @Override
    public void onRefresh() {
        activity.loadBlindBoxes(true);
    }
}
