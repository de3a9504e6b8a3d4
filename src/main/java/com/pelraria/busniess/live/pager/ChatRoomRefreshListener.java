/*
 * Connects the XRecyclerView gestures to the chat-room pager: a pull-to-refresh calls refresh and
 * reaching the end of the list calls loadData.
 */
package com.pelraria.busniess.live.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class ChatRoomRefreshListener implements XRecyclerView.LoadingListener {
    private final LiveTabChatRoomPager chatRoomPager;

    ChatRoomRefreshListener(LiveTabChatRoomPager pager) {
        chatRoomPager = pager;
    }

    @Override
    public void onRefresh() {
        chatRoomPager.refresh();
    }

    @Override
    public void onLoadMore() {
        chatRoomPager.loadData();
    }
}
