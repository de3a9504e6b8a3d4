/*
 * Drives AudioRoomCommonListPager's pull and load-more: refresh clears channelId and resets
 * pageIndex to 1 before requesting, while load-more requests with the current values.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class CommonListRefreshListener implements XRecyclerView.LoadingListener {
    final AudioRoomCommonListPager pager;

    CommonListRefreshListener(AudioRoomCommonListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        pager.channelId = "";
        pager.pageIndex = 1;
        pager.requestData();
    }

    @Override
    public void onLoadMore() {
        pager.requestData();
    }
}
