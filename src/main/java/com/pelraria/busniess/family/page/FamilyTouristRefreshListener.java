/*
 * Maps pull-to-refresh to loadMembers(true), which clears the cursor, and load-more to
 * loadMembers(false), which continues from the saved cursor.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class FamilyTouristRefreshListener implements XRecyclerView.LoadingListener {
    final FamilyTouristPager pager;

    FamilyTouristRefreshListener(FamilyTouristPager pager) {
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
