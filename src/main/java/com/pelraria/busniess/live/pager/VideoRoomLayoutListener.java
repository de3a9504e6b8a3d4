/*
 * Runs once after the video-room RecyclerView's next global layout: it unregisters itself and then
 * schedules a main_live_recommend screen-log upload, the same log the chat-room list uses.
 */
package com.pelraria.busniess.live.pager;

import android.view.ViewTreeObserver;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class VideoRoomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final LiveVideoRoomPager videoRoomPager;

    VideoRoomLayoutListener(LiveVideoRoomPager pager) {
        videoRoomPager = pager;
    }

    @Override
    public void onGlobalLayout() {
        videoRoomPager.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ScreenLogManager.getInstance("main_live_recommend").scheduleUpload();
    }
}
