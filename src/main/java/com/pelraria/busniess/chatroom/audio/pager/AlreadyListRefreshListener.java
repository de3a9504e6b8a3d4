package com.pelraria.busniess.chatroom.audio.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class AlreadyListRefreshListener implements XRecyclerView.LoadingListener {
    final MusicAlreadyListPager pager;

    AlreadyListRefreshListener(MusicAlreadyListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        // Clears the cursor, goes back to page 1 and sets refreshing, so the data callback calls
        // refreshComplete() rather than loadMoreComplete().
        pager.cursor = "";
        pager.pageIndex = 1;
        pager.refreshing = true;
        pager.loadData();
    }

    @Override
    public void onLoadMore() {
        pager.refreshing = false;
        // With 7 or fewer songs loaded, no request is sent and only loadMoreComplete() runs. With 7 songs nothing
        // is loaded; with 8 the next page is requested.
        if (pager.musicList.size() <= 7) {
            pager.recyclerView.loadMoreComplete();
        } else {
            pager.loadData();
        }
    }
}
