package com.pelraria.busniess.chatroom.audio.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

/**
 * 推荐音乐列表下拉刷新和上拉加载更多监听器。
 */
class RecommendListRefreshListener implements XRecyclerView.LoadingListener {

    final MusicRecommendListPager pager;

    RecommendListRefreshListener(MusicRecommendListPager pager) {
        this.pager = pager;
    }

    /**
     * Pull-to-refresh is handed to the pager's initPageId.
     */
    @Override
    public void onRefresh() {
        pager.initPageId();
    }

    /**
     * refreshing is cleared before loading, so the load callback ends with loadMoreComplete() rather than refreshComplete().
     */
    @Override
    public void onLoadMore() {
        pager.refreshing = false;
        pager.loadData();
    }
}
