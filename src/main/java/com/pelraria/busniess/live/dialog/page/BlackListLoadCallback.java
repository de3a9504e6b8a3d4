/*
 * Receives the black-list load result for a LiveTabBlackListPager. Loaded users are appended to
 * the pager's shared list and the adapter is refreshed. Success and failure both re-evaluate the
 * empty view afterwards.
 */
package com.pelraria.busniess.live.dialog.page;

import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.live.callback.LiveUserListCallback;

import java.util.List;

class BlackListLoadCallback implements LiveUserListCallback {
    final LiveTabBlackListPager pager;

    BlackListLoadCallback(LiveTabBlackListPager liveTabBlackListPager) {
        this.pager = liveTabBlackListPager;
    }

    @Override
    public void onUsersLoaded(List<LiveUserInfoBean> users) {
        this.pager.userList.addAll(users);
        this.pager.adapter.notifyDataSetChanged();
        this.pager.updateEmptyView();
    }

    @Override
    public void onFailure() {
        this.pager.updateEmptyView();
    }
}
