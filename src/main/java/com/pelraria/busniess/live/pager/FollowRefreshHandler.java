/*
 * Handles delayed messages on the given looper by calling refreshData on the follow pager, and
 * skips them once the pager's autoRefresh flag is cleared.
 */
package com.pelraria.busniess.live.pager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FollowRefreshHandler extends Handler {
    private final LiveTabFollowPager followPager;

    FollowRefreshHandler(LiveTabFollowPager pager, Looper looper) {
        super(looper);
        followPager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (followPager.autoRefresh) {
            followPager.refreshData();
        }
    }
}
