/*
 * Forwards the list's load-more gesture to the pager's next-page fetch, which reads the stored
 * cursor. Pull-to-refresh is turned off on that list, so onRefresh does nothing.
 */
package com.pelraria.busniess.chatroom.video.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class ApplyListLoadingListener implements XRecyclerView.LoadingListener {
    final LiveApplyWaitingListPager pager;

    ApplyListLoadingListener(LiveApplyWaitingListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        pager.getApplyList();
    }
}
