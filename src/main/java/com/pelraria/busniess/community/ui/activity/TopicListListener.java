/*
 * Drives paging for the topic list. Load-more requests owner.page with TopicLoadMoreCallback.
 * Refresh resets owner.page to 1 and requests it with TopicRefreshCallback. Either callback may
 * then advance owner.page.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.busniess.community.api.TopicApi;

class TopicListListener implements XRecyclerView.LoadingListener {

    final TopicListActivity owner;

    TopicListListener(TopicListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        TopicApi.loadTopicTagPage(owner.page, new TopicLoadMoreCallback(this));
    }

    @Override
    public void onRefresh() {
        owner.page = 1;
        TopicApi.loadTopicTagPage(owner.page, new TopicRefreshCallback(this));
    }
}
