/*
 * Scroll listener for AudioRoomFocusListPager; it holds the pager, but onScrollStateChanged only
 * passes the event to the RecyclerView.OnScrollListener superclass.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class FocusListScrollListener extends RecyclerView.OnScrollListener {
    final AudioRoomFocusListPager pager;

    FocusListScrollListener(AudioRoomFocusListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
