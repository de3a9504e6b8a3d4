/*
 * Bridges XRecyclerView gestures to SystemMsgActivity: load-more requests the current page, while
 * refresh first resets the page to one and then requests it.
 */
package com.pelraria.busniess.message.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class RefreshLoadListener implements XRecyclerView.LoadingListener {
    final SystemMsgActivity activity;
    RefreshLoadListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadData();
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
