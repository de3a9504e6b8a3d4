/*
 * Pull-to-refresh on the family list calls FamilyListPager.refresh. Load-more does nothing, so
 * this listener starts no request when the end of the list is reached.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.busniess.main.view.pager.FamilyListPager;
import com.pelraria.common.view.xrecycleview.XRecyclerView;

class ListRefreshListener implements XRecyclerView.LoadingListener {
    final FamilyListPager pager;

    ListRefreshListener(FamilyListPager familyListPager) {
        this.pager = familyListPager;
    }

    @Override // com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener
    public void onLoadMore() {
    }

    @Override // com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener
    public void onRefresh() {
        pager.refresh();
    }
}
