/*
 * Routes pull-to-refresh on the group page to ShareAppGroupPager.loadGroups. Load-more does
 * nothing, matching the pager's setLoadingMoreEnabled(false).
 */
package com.pelraria.busniess.live.shareapp.page;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

/**
 * 刷新群聊页面监听
 */
class GroupPagerRefreshListener implements XRecyclerView.LoadingListener {

    final ShareAppGroupPager pager;

    GroupPagerRefreshListener(ShareAppGroupPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        pager.loadGroups();
    }

    @Override
    public void onLoadMore() {

    }
}
