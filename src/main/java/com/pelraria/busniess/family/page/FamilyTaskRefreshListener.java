/*
 * Forwards pull-to-refresh on the native task list to FamilyTaskPager.loadTasks. Load-more does
 * nothing, since the pager turns it off.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class FamilyTaskRefreshListener implements XRecyclerView.LoadingListener {
    final FamilyTaskPager pager;

    FamilyTaskRefreshListener(FamilyTaskPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        pager.loadTasks();
    }

    @Override
    public void onLoadMore() {
    }
}
