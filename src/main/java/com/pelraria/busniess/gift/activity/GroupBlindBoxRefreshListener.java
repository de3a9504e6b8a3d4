package com.pelraria.busniess.gift.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

/**
 * Refresh restarts at page 1, load-more requests the page at pageIndex; only refresh ends the
 * pull animation afterwards.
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
        activity.pageIndex = 1;
        activity.loadBlindBoxes(true);
    }
}
