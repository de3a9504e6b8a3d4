/*
 * Maps the search list's pull gestures onto MusicListPager.searchMusic.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class MusicListRefreshListener implements XRecyclerView.LoadingListener {
    final MusicListPager pager;

    MusicListRefreshListener(MusicListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore() {
        //上拉加载
        pager.searchActive = false;
        // Unlike onRefresh, keyword and page are left as they are and only searchActive is
        // cleared.
        pager.searchMusic();
    }

    @Override
    public void onRefresh() {
        //下拉刷新数据
        pager.keyword = "";
        // Same reset as the keyboard action: page 1 with searchActive true.
        pager.page = 1;
        pager.searchActive = true;
        pager.searchMusic();
    }
}
