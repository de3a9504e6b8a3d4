/*
 * Passes the invite list's pull-to-refresh gesture to the pager's refresh method and its load-more
 * gesture to the pager's loadMore method.
 */
package com.pelraria.busniess.family.page;

class InviteRefreshListener implements com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener {
    final FamilyInviteBasePager pager;

    InviteRefreshListener(FamilyInviteBasePager familyInviteBasePager) {
        this.pager = familyInviteBasePager;
    }

    @Override // com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener
    public void onLoadMore() {
        pager.loadMore();
    }

    @Override // com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener
    public void onRefresh() {
        pager.refresh();
    }
}
