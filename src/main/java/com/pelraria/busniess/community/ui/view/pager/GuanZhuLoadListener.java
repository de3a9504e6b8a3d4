/*
 * Connects the XRecyclerView's refresh and load-more gestures to RecommendApi.loadRyeFeed, using
 * the pager's lastId as the cursor and its requestListener for the results.
 */
package com.pelraria.busniess.community.ui.view.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.busniess.community.api.RecommendApi;

class GuanZhuLoadListener implements XRecyclerView.LoadingListener {
    final CommunityGuanZhuPager pager;

    GuanZhuLoadListener(CommunityGuanZhuPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore() {
        // Load-more reuses whatever lastId the pager holds at that moment.
        RecommendApi.loadRyeFeed(pager.lastId, pager.requestListener);
    }

    @Override
    public void onRefresh() {
        // 清空 lastId 并加载频道动态
        pager.lastId = "";
        RecommendApi.loadRyeFeed(pager.lastId, pager.requestListener);
    }
}
