/*
 * Pull-to-refresh on the transfer list reloads members through activity.requestMembers. Load-more
 * does nothing.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class TransferFamilyRefreshListener implements XRecyclerView.LoadingListener {

    final TransferFamilyListActivity activity;

    TransferFamilyRefreshListener(TransferFamilyListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh() {
        activity.requestMembers();
    }

    @Override
    public void onLoadMore() {

    }
}
