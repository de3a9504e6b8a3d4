/*
 * Hides the controller's new-message tip and resets its count when scrolling comes to rest with
 * the last item completely visible; other states do nothing.
 */
package com.pelraria.busniess.chat;

import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ChatListController owner;
    LoadMoreScrollListener(ChatListController l) { owner = l; }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && owner.lastVisiblePosition() == owner.itemCount() - 1) {
            owner.hideNewTip();
        }
    }
}
