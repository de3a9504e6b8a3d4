/*
 * Maps the XRecyclerView's pull-to-refresh to loadMembers(true) and its load-more to
 * loadMembers(false).
 */
package com.pelraria.busniess.im.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class GroupMemberLoadingListener implements XRecyclerView.LoadingListener {
    private final GroupMemberPager pager;

    GroupMemberLoadingListener(GroupMemberPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore() {
        pager.loadMembers(false);
    }

    @Override
    public void onRefresh() {
        pager.loadMembers(true);
    }
}
