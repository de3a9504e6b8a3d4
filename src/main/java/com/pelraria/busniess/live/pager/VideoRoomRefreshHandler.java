/*
 * Carries out the video-room pager's timed auto-refresh: while autoRefresh is set, each message
 * resets the pager to page 1 and requests the list again, which re-arms the timer.
 */
package com.pelraria.busniess.live.pager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class VideoRoomRefreshHandler extends Handler {
    private final LiveVideoRoomPager videoRoomPager;

    VideoRoomRefreshHandler(LiveVideoRoomPager pager, Looper looper) {
        super(looper);
        videoRoomPager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (videoRoomPager.autoRefresh) {
            videoRoomPager.requestId = "";
            videoRoomPager.lastLiveId = "";
            videoRoomPager.page = 1;
            videoRoomPager.requestLiveList();
        }
    }
}
