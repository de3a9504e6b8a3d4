/*
 * Loading listener for the member search list: pull-to-refresh does nothing, and load-more calls
 * searchMembers again, whose results SearchGroupMemberLoadListener appends while keyword is
 * non-empty.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class SearchGroupMemberRefreshListener implements XRecyclerView.LoadingListener {

    final SearchGroupMemberActivity activity;

    @Override // com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener
    public void onRefresh() {
    }

    SearchGroupMemberRefreshListener(SearchGroupMemberActivity searchGroupMemberActivity) {
        this.activity = searchGroupMemberActivity;
    }

    @Override // com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener
    public void onLoadMore() {
        this.activity.searchMembers();
    }
}
