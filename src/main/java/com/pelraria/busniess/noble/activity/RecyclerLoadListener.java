/*
 * Bridges the list's gestures to the activity: pull-to-refresh reloads from the first page, and
 * reaching the end requests the next page with the stored cursor.
 */
package com.pelraria.busniess.noble.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class RecyclerLoadListener implements XRecyclerView.LoadingListener {
    final NobleVisitorRecordActivity activity;

    RecyclerLoadListener(NobleVisitorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadVisitors(false);
    }

    @Override
    public void onRefresh() {
        activity.loadVisitors(true);
    }
}
