/*
 * Routes the list's pull-to-refresh to a full reload plus the page's callbacks, and routes
 * load-more to a request that uses the page's stored paging cursor.
 */
package com.pelraria.busniess.maintab.hot.page;

import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.b.r.request.UserListApi;

/**
 * 加载更多的监听器
 */
class HotLoadingListener implements XRecyclerView.LoadingListener {
  HotLoadingListener(MainTabHotPager holder) {
    this.holder = holder; } 
  private final MainTabHotPager holder;
  @Override
  public void onRefresh() {
    holder.refreshData();
    if (holder.refreshCallback != null) {
      holder.refreshCallback.onRefresh();
    }
    if (holder.changeCallback != null) {
      holder.changeCallback.onComplete();
    }
  }

  @Override
  public void onLoadMore() {
    // Cleared so that the reply closes the load-more footer instead of the refresh header.
    holder.isRefreshing = false;
    UserListApi.requestPage(holder.page, holder.scrollId, holder.callback, holder.respBatchId, holder);
  }
}
