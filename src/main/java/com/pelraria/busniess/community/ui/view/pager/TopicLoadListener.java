/*
 * Pull-to-refresh and load-more handler for the topic pager. Both request the dynamics of
 * pager.topicId with the pager's requestListener, using the stored cursor. A refresh first clears
 * the cursor and afterwards notifies the pager's optional TopicRefreshListener.
 */
package com.pelraria.busniess.community.ui.view.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.busniess.community.api.TopicApi;

/**
 * 功能：话题动态下拉刷新和加载更多监听。
 *
 */
class TopicLoadListener implements XRecyclerView.LoadingListener {
    final CommunityTopicPager pager;

    TopicLoadListener(CommunityTopicPager communityTopicPager) {
        this.pager = communityTopicPager;
    }

    @Override // com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener
    public void onLoadMore() {
        //拉取话题Dynamic数据
        TopicApi.loadTopicDynamics(this.pager.cursor, this.pager.topicId, this.pager.requestListener);
    }

    @Override // com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener
    public void onRefresh() {
        // Cleared here, then replaced by the cursor TopicDynamicCallback stores when the result
        // arrives.
        this.pager.cursor = "";
        //拉取话题Dynamic数据
        TopicApi.loadTopicDynamics(this.pager.cursor, this.pager.topicId, this.pager.requestListener);
        // The outside listener is optional; it is called after the request has been sent, without
        // waiting for the result.
        CommunityTopicPager.TopicRefreshListener topicPagerListener = this.pager.listener;
        if (topicPagerListener != null) {
            topicPagerListener.onRefresh();
        }
    }
}
