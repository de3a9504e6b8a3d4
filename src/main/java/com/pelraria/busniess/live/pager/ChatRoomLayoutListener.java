/*
 * Schedules one main_live_recommend screen-log upload after the chat-room RecyclerView's next
 * global layout.
 */
package com.pelraria.busniess.live.pager;

import android.view.ViewTreeObserver;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class ChatRoomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final LiveTabChatRoomPager chatRoomPager;

    ChatRoomLayoutListener(LiveTabChatRoomPager pager) {
        chatRoomPager = pager;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the listener fire once, or every later layout pass would
        // schedule another upload.
        chatRoomPager.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ScreenLogManager.getInstance("main_live_recommend").scheduleUpload();
    }
}
