/*
 * Pull-to-refresh on the group square list reloads the chat rooms. Load-more is left empty, so
 * reaching the end of the list sends no request from this listener.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class ChatGroupSquareRefreshListener implements XRecyclerView.LoadingListener {
    final ChatGroupSquareActivity activity;

    ChatGroupSquareRefreshListener(ChatGroupSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadChatRooms();
    }

    @Override
    public void onLoadMore() {
    }
}
