/*
 * Drives the member recycler's paging. Pull-to-refresh reloads from the start and load-more
 * fetches the next page, both outside search mode.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class MemberListRefreshListener implements XRecyclerView.LoadingListener {

    final FamilyCenterMemberPager pager;

    MemberListRefreshListener(FamilyCenterMemberPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        // The first flag asks for a reset, which MemberListDataCallback uses to clear the existing
        // members.
        pager.loadMembers(true, false);
    }

    @Override
    public void onLoadMore() {
        pager.loadMembers(false, false);
    }
}
