/*
 * Connects the frame list's gestures to the pager's head-frame loading. Load-more asks for the
 * page in pageNo, and refresh first resets pageNo to 1 so the load callback clears the list before
 * adding items.
 */
package com.pelraria.busniess.family.page;

class FamilyFrameRefreshListener implements com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener {
    final FamilyFrameTotalPager pager;

    FamilyFrameRefreshListener(FamilyFrameTotalPager pager) {
        this.pager = pager;
    }

    @Override // com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener
    public void onLoadMore() {
        pager.getHeadFrames();
    }

    @Override // com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener
    public void onRefresh() {
        pager.pageNo = 1;
        pager.getHeadFrames();
    }
}
