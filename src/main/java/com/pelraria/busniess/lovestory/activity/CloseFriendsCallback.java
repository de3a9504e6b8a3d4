/*
 * Applies one page of close friends to the select screen: page 1 replaces the list, later pages
 * append to it, and the page counter advances only on success. A failed load disables load-more,
 * and onDataLoaded runs in either case.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.busniess.friends.bean.CloseFriendBean;
import com.pelraria.friends.listener.CloseFriendListener;

import java.util.List;

class CloseFriendsCallback implements CloseFriendListener {
  final LoveStorySelectActivity activity;

  CloseFriendsCallback(LoveStorySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(List<CloseFriendBean> friends, boolean success) {
    if (success) {
      if (this.activity.page == 1) {
        this.activity.users.clear();
      }

      this.activity.users.addAll(friends);
      this.activity.adapter.notifyDataSetChanged();
      this.activity.advancePage();
    } else {
      this.activity.disableLoadMore();
    }

    this.activity.onDataLoaded();
  }
}
