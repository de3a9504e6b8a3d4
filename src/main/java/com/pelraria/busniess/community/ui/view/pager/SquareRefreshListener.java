/*
 * Pull-to-refresh and load-more handler for the square pager. A refresh clears the cursor and
 * requests the feed, the love-story banner list and, when topic polling is enabled in
 * DynamicPublishConfig, the topic tags. Load-more requests only the next feed page. Feed results
 * go to the pager's requestListener.
 */
package com.pelraria.busniess.community.ui.view.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.busniess.community.api.TopicApi;
import com.pelraria.community.publish.service.DynamicPublishConfig;
import com.pelraria.lovestory.api.LoveStoryApi;

/**
 * 功能：广场下拉刷新和加载更多监听。
 *
 */
class SquareRefreshListener implements XRecyclerView.LoadingListener {
    final CommunitySquarePager pager;

    SquareRefreshListener(CommunitySquarePager communitySquarePager) {
        this.pager = communitySquarePager;
    }

    @Override // com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener
    public void onRefresh() {
        // The cursor is replaced by the value SquareDynamicCallback stores when this refresh
        // returns.
        this.pager.cursor = "";
        //拉取动态数据
        DynamicApi.loadDynamicFeed(this.pager.cursor, this.pager.requestListener);
        //拉取Banner数据
        LoveStoryApi.getBannerList(this.pager.bannerCallback);
        // Topic tags are requested only when polling is enabled; otherwise the tag section keeps
        // whatever it last received.
        if (DynamicPublishConfig.isPollingTopicEnabled()) {
            //拉取话题数据
            TopicApi.loadTopicTags(this.pager.topicTagsCallback);
        }
    }

    /**
     * Load-more reuses the cursor stored by the last feed result and requests nothing else.
     */
    @Override // com.pelraria.common.view.xrecycleview.XRecyclerView.LoadingListener
    public void onLoadMore() {
        //加载更多动态信息
        DynamicApi.loadDynamicFeed(this.pager.cursor, this.pager.requestListener);
    }
}
