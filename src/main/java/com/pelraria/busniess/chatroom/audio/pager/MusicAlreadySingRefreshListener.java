/*
 * Connects the XRecyclerView pull gestures to MusicAlreadySingListPager: pulling up loads the next
 * page, and pulling down calls initPageId.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class MusicAlreadySingRefreshListener implements XRecyclerView.LoadingListener {
    final MusicAlreadySingListPager pager;

    MusicAlreadySingRefreshListener(MusicAlreadySingListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore() {
        // Cleared first so the data callback ends the load-more spinner rather than the refresh
        // one.
        pager.refreshing = false;
        pager.loadData();
    }

    @Override
    public void onRefresh() {
        pager.initPageId();
    }
}
