/*
 * Runs on the main thread for each coin-count change: it puts the first count on the tab bar's
 * unread badge, then writes both counts into the activity's shared range object and dispatches it
 * as event 110.
 */
package com.pelraria.busniess.main.view.activity;

import com.pelraria.domain.EventDispatcher;

class PageScrollRunnable implements Runnable {
    final MainActivity activity;
    final int index;
    final int offset;

    PageScrollRunnable(MainActivity activity, int index, int offset) {
        this.activity = activity;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public void run() {
        activity.tabBottomView.setUnreadCount(index);
        activity.tabChangeEvent.start = index;
        activity.tabChangeEvent.end = offset;
        EventDispatcher.getInstance().sendEventWithData(110, activity.tabChangeEvent);
    }
}
