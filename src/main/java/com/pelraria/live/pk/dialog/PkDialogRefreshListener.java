/*
 * Connects PkFriendDialog's list refresh to loadFriends; load-more does nothing, since the dialog
 * turns loading more off.
 */
package com.pelraria.live.pk.dialog;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class PkDialogRefreshListener implements XRecyclerView.LoadingListener {

  final PkFriendDialog dialog;

  PkDialogRefreshListener(PkFriendDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onRefresh() {
    dialog.loadFriends();
  }

  @Override
  public void onLoadMore() {

  }
}
