/*
 * Drives paging for the home feed recycler. Load-more asks FamilyApi for the next page using the
 * pager's stored tag. Refresh does nothing here.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.family.api.FamilyApi;

class HomeListLoadListener implements XRecyclerView.LoadingListener {

    final FamilyCenterHomePager pager;

    HomeListLoadListener(FamilyCenterHomePager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Results arrive at pager.accountListener, which stores the new tag for the following
        // request.
        FamilyApi.requestFamilyTimeFeed(pager.familyId, pager.tag, pager.accountListener);
    }
}
