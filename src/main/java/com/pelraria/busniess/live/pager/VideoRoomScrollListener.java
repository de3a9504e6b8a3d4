/*
 * Hides the video-room pager's live icon while the list is scrolled into its middle and shows it
 * again near either end, but only when iconToggleEnabled is set; each scroll-state change also
 * goes to the main_live_recommend screen log.
 */
package com.pelraria.busniess.live.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class VideoRoomScrollListener extends RecyclerView.OnScrollListener {
    private final LiveVideoRoomPager videoRoomPager;

    VideoRoomScrollListener(LiveVideoRoomPager pager) {
        videoRoomPager = pager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int first = videoRoomPager.layoutManager.findFirstVisibleItemPosition();
        // The icon hides when the first visible position is at least 2 and more than two rows
        // follow it: with 10 rows, first 3 hides it (10 > 5), while first 8 (10 > 10 fails) and
        // first 1 show it.
        boolean needHideIcon = first >= 2 && videoRoomPager.liveList.size() > first + 2;
        if (videoRoomPager.iconToggleEnabled) {
            if (needHideIcon) {
                if (videoRoomPager.liveIconView.getVisibility() == View.VISIBLE) {
                    videoRoomPager.liveIconView.setVisibility(View.GONE);
                }
            } else {
                if (videoRoomPager.liveIconView.getVisibility() == View.GONE) {
                    videoRoomPager.liveIconView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        ScreenLogManager.getInstance("main_live_recommend").scheduleUploadDelayed(newState);
    }
}
