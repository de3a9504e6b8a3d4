/*
 * Forwards each new scroll state of the chat-room list to scheduleUploadDelayed of the
 * main_live_recommend screen log, the same log that ChatRoomLayoutListener uploads after layout.
 */
package com.pelraria.busniess.live.pager;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class ChatRoomScrollListener extends RecyclerView.OnScrollListener {
    private final LiveTabChatRoomPager chatRoomPager;

    ChatRoomScrollListener(LiveTabChatRoomPager pager) {
        chatRoomPager = pager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        ScreenLogManager.getInstance("main_live_recommend").scheduleUploadDelayed(newState);
    }
}
