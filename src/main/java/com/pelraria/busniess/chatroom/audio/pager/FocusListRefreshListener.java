/*
 * Pull and load-more handler for AudioRoomFocusListPager: refresh resets pageIndex to 1 and then
 * requests data, while load-more requests with pageIndex as it stands.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class FocusListRefreshListener implements XRecyclerView.LoadingListener {
    final AudioRoomFocusListPager pager;

    FocusListRefreshListener(AudioRoomFocusListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        pager.pageIndex = 1;
        pager.requestData();
    }

    @Override
    public void onLoadMore() {
        pager.requestData();
    }
}
