/*
 * Routes the list's pull-to-refresh and load-more gestures to loadUsers, passing true for a
 * refresh and false for the next page.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class RefreshLoadListener implements XRecyclerView.LoadingListener {
  final LoveStorySelectActivity activity;

  RefreshLoadListener(LoveStorySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    this.activity.loadUsers(false);
  }

  @Override
  public void onRefresh() {
    this.activity.loadUsers(true);
  }
}
