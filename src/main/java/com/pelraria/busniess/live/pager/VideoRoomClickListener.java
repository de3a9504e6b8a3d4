/*
 * Handles taps on the video-room pager's live icon by passing the view to TrackMethodHook.onClick
 * and then calling the pager's startLive.
 */
package com.pelraria.busniess.live.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class VideoRoomClickListener implements View.OnClickListener {
    private final LiveVideoRoomPager videoRoomPager;

    VideoRoomClickListener(LiveVideoRoomPager pager) {
        videoRoomPager = pager;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        videoRoomPager.startLive();
    }
}
