/*
 * Connects the member list's pull-to-refresh and load-more gestures to
 * FamilyMemberPager.loadMembers, passing true for a refresh and false for the next page.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class FamilyMemberRefreshListener implements XRecyclerView.LoadingListener {
    final FamilyMemberPager pager;

    FamilyMemberRefreshListener(FamilyMemberPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        pager.loadMembers(true);
    }

    @Override
    public void onLoadMore() {
        pager.loadMembers(false);
    }
}
