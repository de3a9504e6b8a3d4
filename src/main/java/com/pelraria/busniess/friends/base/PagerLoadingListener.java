/*
 * Routes XRecyclerView's load-more to the pager's next page and pull-to-refresh to refreshData,
 * which restarts at page 1.
 */
package com.pelraria.busniess.friends.base;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class PagerLoadingListener implements XRecyclerView.LoadingListener {
	final FriendsBasePager pager;

	PagerLoadingListener(FriendsBasePager pager) {
		this.pager = pager;
	}

	@Override
	public void onLoadMore() {
		pager.onLoadMore();
	}

	@Override
	public void onRefresh() {
		pager.refreshData();
	}
}
