package com.pelraria.busniess.live.activity;

import com.pelraria.busniess.live.cutomviewpager.OnPageChangeListener;
import com.pelraria.busniess.live.view.VideoPlayView;
import com.pelraria.live.callback.LivePlayerItem;

/**
 * 页面切换监听 -> detach + select → start live
 *
 * Classification: Page change (select + detach) listener
 */
class LivePagerListener implements OnPageChangeListener {
    final LivePlayActivity activity;

    LivePagerListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }

    /**
     * A page scrolled out of view stops its stream only when it had started.
     */
    @Override
    public void onPageDetached(int position) {
        // Get item view at position
        LivePlayerItem item = activity.getItemView(position);
        // If started → stop
        if (item != null && item.isStarted()) {
            item.onLiveEnd(position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Check if same position → return
        if (activity.currentPosition == position) {
            return;
        }

        // Stop current playing
        if (activity.playView != null && activity.playView.isStarted()) {
            activity.playView.onLiveEnd(activity.currentPosition);
        }

        // Get item view
        LivePlayerItem item = activity.getItemView(position);

        // Scroll direction
        String scrollDirection;
        // A higher index counts as "up" and a lower one as "down". For example, 3 to 4 gives "up".
        if (activity.currentPosition < position) {
            scrollDirection = "up";
        } else {
            scrollDirection = "down";
        }

        // New itemView != null
        if (item != null) {
            // Update playView reference
            activity.playView = (VideoPlayView) item;
            // Update current position
            activity.currentPosition = position;
            // Set enter source
            activity.playView.setEnterSource(activity.enterSource);
            // Start play
            item.startLive(scrollDirection, position);
        }

        // If at end → send heartbeat
        if (position == activity.liveInfos.size() - 1) {
            activity.loadMoreLives();
        }
    }
}
